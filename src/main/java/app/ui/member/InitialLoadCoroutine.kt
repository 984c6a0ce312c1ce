/*
 * Suspends while the shared session manager loads using the LoadParams object.
 */
package app.ui.member

import app.events.types.LoadParams
import app.proto.AppContainer

suspend fun InitialLoadCoroutine() {
    AppContainer.sessionManager().load(LoadParams)
}
