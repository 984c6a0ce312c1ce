/*
 * Suspending block that feeds the container's event flow to a SocketEventCollector bound to the
 * view model.
 */
package ui.screen.order

import app.proto.AppContainer
import app.socket.WebSocketClient
import app.socket.dispatch.SocketEventCollector
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.CoroutineScope

/** Collects the shared event flow into [viewModel]. */
class MyPendingCollector(private val viewModel: MyPendingViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // Reads the shared client holder before collecting.
    WebSocketClient.sharedLazy
    // collect suspends until the flow ends or the calling scope is cancelled.
    AppContainer.getContainer().eventFlow.collect(SocketEventCollector(viewModel, 4))
  }
}
