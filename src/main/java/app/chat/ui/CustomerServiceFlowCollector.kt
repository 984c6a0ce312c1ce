/*
 * Suspends while the web socket event flow emits, and hands every event to SocketEventCollector
 * with kind 7 for the customer service view model.
 */
package app.chat.ui

import app.proto.AppContainer
import app.socket.dispatch.SocketEventCollector
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel

/**
 * Collects the web socket client's event flow for the customer service screen
 * with a [SocketEventCollector] of kind 7.
 */
suspend fun customerServiceFlowCollector(viewModel: CustomerServiceViewModel) {
    AppContainer.webSocketClient().eventChannel.collect(SocketEventCollector(viewModel, 7))

}
