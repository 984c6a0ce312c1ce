/*
 * Collects the WebSocket client's event stream with a mode-0 NotificationCollector, so socket
 * events become notifications.
 */
package app.events

import android.content.Context
import app.socket.WebSocketClient

suspend fun NotificationStarter(context: Context) {
    val events = WebSocketClient.instance.eventChannel

    events
        .collect(NotificationCollector(context, 0))
}
