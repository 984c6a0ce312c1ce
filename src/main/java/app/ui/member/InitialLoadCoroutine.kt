package app.ui.member

import app.load.LoadParams
import app.proto.AppContainer

suspend fun InitialLoadCoroutine() {
    AppContainer.sessionManager().load(LoadParams)
}
