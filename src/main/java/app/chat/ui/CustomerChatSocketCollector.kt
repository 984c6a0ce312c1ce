/*
 * Suspends while the session event flow emits, and passes each UI event to the non-zero-kind
 * branch for chat messages and video status.
 */
package app.chat.ui

import factory.SessionManager
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

/**
 * Collects the [SessionManager] event flow for the customer chat screen
 * with a [CustomerChatEventCollector] of kind 1.
 */
suspend fun customerChatSocketCollector(viewModel: CustomerChatViewModel) {
    SessionManager.value().eventFlow.collect(CustomerChatEventCollector(viewModel, 1))
}
