/*
 * Supplies a new WebSocketClient on every call, typed as Any?.
 */
package app.socket

object ClientFactory : () -> Any? {
    override fun invoke(): Any? {
        return WebSocketClient()
    }
}
