/*
 * Keeps one app-wide OkHttp WebSocket client, reached through the lazy companion instance.
 * connect() opens the socket and hands it to a SocketListener. sendMessage encrypts outgoing text
 * with AesCipher. Events are relayed to collectors through a shared flow.
 */
package app.socket

import android.util.Log
import app.events.AppEvent
import app.rules.AesCipher
import app.rules.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class WebSocketClient {
    var socket: WebSocket? = null
    var connecting = false
    private val httpClient = lazy { OkHttpClient() }
    lateinit var scope: CoroutineScope
    /**
     * With no replay or buffer, emit suspends until every current collector has taken the event.
     */
    private val eventBus = MutableSharedFlow<AppEvent>()
    val eventChannel = eventBus.asSharedFlow()

    companion object {
        val sharedLazy = lazy { WebSocketClient() }

        /** The app's one socket client. */
        val instance: WebSocketClient get() = sharedLazy.value
    }

    fun connect() {
        // Skips a second connect while a socket exists or an attempt is still in flight.
        if (socket != null || connecting) return

        // Cancels the previous scope's coroutines before replacing it.
        if (::scope.isInitialized) scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        val request = Request.Builder()
            .url("wss://${AppPrefs.sharedPreferences.getString("speed_domain", "") as String}/ws/echo")
            .build()

        connecting = true
        val socketClient = httpClient.value
        socketClient.newWebSocket(request, SocketListener(this))
    }

    suspend fun emitEvent(event: AppEvent) {
        eventBus.emit(event)
    }

    fun sendMessage(text: String) {
        Log.i("sampleLogTag", "Socket send = $text")

        val encrypted = AesCipher.encrypt(text)
        // Blank text is still logged and encrypted, but never sent.
        if (!text.isBlank()) socket?.send(encrypted)
    }
}
