/*
 * Reads the shared socket client property, then suspends while collecting the app event flow into
 * a SocketEventCollector built from the view model and 5.
 */
package ui.screen.order

import app.proto.AppContainer
import app.socket.WebSocketClient
import app.socket.dispatch.SocketEventCollector
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

internal suspend fun collectOrderEvents(viewModel: OrderViewModel) {
    WebSocketClient.sharedLazy
    AppContainer.get().eventFlow.collect(SocketEventCollector(viewModel, 5))
}
