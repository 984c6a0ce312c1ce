/*
 * Feeds every socket event from the app container into a SocketEventCollector bound to the finance
 * view model. collect suspends the calling coroutine until the flow ends or the coroutine is
 * cancelled.
 */
package app.finance.ui

import app.socket.dispatch.SocketEventCollector
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import app.proto.AppContainer
import kotlinx.coroutines.CoroutineScope
import app.socket.WebSocketClient

class FinanceFlowCollector(
    private val viewModel: FinanceViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val clientLazy = WebSocketClient.instance
        val flow = AppContainer.get().socketEvents
        flow.collect(
            SocketEventCollector(viewModel, 2)
        )
    }
}
