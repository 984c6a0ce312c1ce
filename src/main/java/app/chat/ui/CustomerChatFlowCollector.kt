/*
 * Suspends as long as the web socket event flow keeps emitting, and hands each event to the kind-0
 * notification handling.
 */
package app.chat.ui

import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

/**
 * Collects the web socket client's event flow for the customer chat screen
 * with a [CustomerChatEventCollector] of kind 0.
 */
suspend fun customerChatFlowCollector(viewModel: CustomerChatViewModel) {
    AppContainer.webSocketClient().eventChannel.collect(CustomerChatEventCollector(viewModel, 0))
}
