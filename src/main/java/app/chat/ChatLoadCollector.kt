/*
 * Runs in a coroutine scope, collecting WebSocketClient's shared event channel into a
 * SocketEventCollector built from the chat view model; the call suspends while collection runs.
 */
package app.chat

import app.socket.WebSocketClient
import app.socket.dispatch.SocketEventCollector
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** Collects the socket's inbound messages and hands each one to [SocketEventCollector]. */
class ChatLoadCollector(val chatModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = WebSocketClient.instance.eventChannel
        val switchbackCleanup = SocketEventCollector(chatModel, 1)
        value.collect(switchbackCleanup)
    }
}
