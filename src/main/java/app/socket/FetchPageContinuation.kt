/*
 * Waits five seconds on the calling coroutine, then asks the client to connect.
 */
package app.socket

import kotlinx.coroutines.delay

suspend fun WebSocketClient.fetchPage()  {
    delay((5 * 1000).toLong())

    connect()
}
