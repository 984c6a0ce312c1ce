/*
 * Handles a WebSocketClient's socket callbacks and turns decrypted server messages into events on
 * the client's coroutine scope. Opening stores the socket. An authentication prompt is answered
 * with an AuthRequest, and listed message types are forwarded with their "data" payload as a
 * NotifyEvent. Failure clears the socket and reconnects after three seconds. Closing emits CLOSED,
 * cancels the scope and reconnects unless the close code is 1000. Events are emitted only while
 * client.scope is non-null.
 */
package app.socket

import android.util.Log

import app.rules.AesCipher

import com.google.gson.Gson
import com.py.hquc.hiwallet.socket.request.AuthRequest

import app.events.SocketFailureEvent
import app.events.NotifyEvent
import app.events.SocketStateEvent

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

class SocketListener(private val client: WebSocketClient) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        client.connecting = false
        // Stores the open socket on the client.
        client.socket = webSocket
        client.scope?.launch { client.emitEvent(SocketStateEvent.OPEN) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // A blank decrypted result means the message is dropped without logging or parsing.
        val message = AesCipher.decrypt(text)
        if (message.isBlank()) return

        Log.i("hiWalletTag", "Socket onMessage = $message")
        try {
            val json = JSONObject(message)
            // A missing "type" throws JSONException, which the catch below only logs. Types not
            // listed in the when are ignored.
            val type = json.getString("type")
            when (type) {
                "SRV_AUTH" -> {
                    val authRequest = AuthRequest()
                    // The AuthRequest is serialized with Gson in its default state and sent back
                    // through the client.
                    val authRequestText = Gson().toJson(authRequest)
                    client.sendMessage(authRequestText)
                }

                "SRV_SUCCESS_AUTH" -> {
                    // nothing to do
                }

                "SRV_SEND_MESSAGE",
                "SRV_MESSAGE_READ",
                "SRV_MESSAGE_READ_ALL",
                "SRV_ORDER_BUY",
                "SRV_ORDER_SELL",
                "SRV_ORDER_REMITTANCE",
                "SRV_ORDER_LOAN",
                "SRV_ORDER_CANCEL",
                "SRV_ORDER_IN_PROGRESS",
                "SRV_CUSTOMER_CASE_CHANGE",
                "SRV_CUSTOMER_SEND_MESSAGE",
                "SRV_CUSTOMER_MESSAGE_READ",
                "SRV_CUSTOMER_MESSAGE_READ_ALL",
                "SRV_ORDER_CHANGE",
                "SRV_ORDER_FAST_CHANGE" -> {
                    // The "data" field is read inside the coroutine, so a missing "data" throws
                    // there rather than in this try block. With a null scope nothing launches and
                    // onMessage returns.
                    client.scope?.launch {
                        client.emitEvent(NotifyEvent(type, json.getString("data")))
                    } ?: return
                }

                "TRANSFER_OUT_CURRENCY_DEDUCTION",
                "TRANSFER_IN_CURRENCY_INTO_ACCOUNT",
                "SELL_TRADE_REMITTANCE_COMPLETED",
                "BUY_TRADE_CURRENCY_ARRIVES",
                "PENDING_ORDER_BUY_USER_ORDER",
                "REAL_NAME_AUTH_FAILED",
                "REAL_NAME_AUTH_PASS",
                "PLATFORM_WITHDRAWAL",
                "BANK_ORDERS_ON_POINTS_CURRENCY_ARRIVES",
                "BANK_ORDERS_ON_POINTS_FAIL",
                "PLATFORM_RECHARGE",
                "SYSTEM_DEDUCTION_CURRENCY",
                "CUSTOMER_SERVICE_CASE_START_ACCEPTING",
                "CUSTOMER_SERVICE_CASE_FINISH",
                "CANCEL_TRADE_OTHERSIDE",
                "CANCEL_TRADE_OTHERSIDE_AGREES",
                "SYSTEM_ARRIVAL_CURRENCY",
                "REMOVE_ORDER_SYSTEM",
                "CANCEL_ORDER_SYSTEM",
                "FAST_ORDER_SELL" -> {
                    // This group is handled exactly like the SRV_ group above.
                    client.scope?.launch {
                        client.emitEvent(NotifyEvent(type, json.getString("data")))
                    } ?: return
                }
            }
        } catch (e: Exception) {
            Log.i("hiWalletTag", "e: ${e.message}")
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.i(
            "hiWalletTag",
            "Socket onFailure t = ${t.message}, code = ${response?.code}, message = ${response?.message}"
        )

        client.connecting = false
        client.socket = null
        // The failure event and the reconnect below run in separate coroutines, so neither waits
        // for the other.
        client.scope?.launch { client.emitEvent(SocketFailureEvent(t.message.orEmpty())) }

        client.scope?.launch {
            // If the scope is cancelled during the delay, connect is never called.
            withContext(Dispatchers.Default) {
                delay(3_000) // an unreachable server is tried again after a pause, not at once
                client.connect()
            }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        client.socket = null
        // ATOMIC start keeps this coroutine from being cancelled before it begins, and
        // NonCancellable lets the CLOSED event finish even though the scope is cancelled on the
        // next line.
        client.scope?.launch(start = CoroutineStart.ATOMIC) {
            withContext(NonCancellable) { client.emitEvent(SocketStateEvent.CLOSED) }
        }

        client.scope?.cancel()
        // 1000 is the normal-closure code in the WebSocket standard, so only other codes trigger a
        // direct reconnect.
        if (code != 1000) {
            client.connect()
        }
    }
}
