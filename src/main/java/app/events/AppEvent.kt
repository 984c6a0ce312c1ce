package app.events

/** Events of the web socket (app.socket.WebSocketClient.eventChannel). */
interface AppEvent

/** A server message of [type] with its [data] json. */
data class NotifyEvent(val type: String, val data: String) : AppEvent

/** The socket opened or closed. */
enum class SocketStateEvent : AppEvent {
    OPEN,
    CLOSED,
}

/** The socket failed with [message]. */
data class SocketFailureEvent(val message: String) : AppEvent
