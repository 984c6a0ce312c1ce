/*
 * Listens to the shared WebSocket event stream for as long as the composable stays in composition
 * and forwards order events to BottomToTopWebViewViewModel. Only OnMessage events whose message is
 * an OrderEvent with a non-null orderId are used, and everything else is dropped. Each recognised
 * type writes a result flag string, the order id and sellId 1 onto the view model, and only then
 * calls onOrderInfo1.
 */
package ui.screen.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.socket.WebSocketClient
import com.py.hquc.hiwallet.viewmodel.BottomToTopWebViewViewModel

@Composable
fun WebViewCollectEffect(viewModel: BottomToTopWebViewViewModel) {
    LaunchedEffect(Unit) {
        // collect suspends for the life of the effect; LaunchedEffect cancels it when the
        // composable leaves composition, which ends the listening.
        WebSocketClient.getInstance().eventFlow.collect { event ->
            if (event is WebSocketEvent.OnMessage<*>) {
                val msg = event.message
                if (msg is OrderEvent) {
                    // let skips the event when orderId is null.
                    msg.orderId?.let {
                        when (msg.type) {
                            EventType.PAYMENT_TRANSFER_SUCCESS -> {
                                viewModel.orderInfoResultFlag = "pay_success"
                                viewModel.orderId = it
                                viewModel.sellId = 1
                                viewModel.onOrderInfo1()
                            }
                            EventType.PAYMENT_TRANSFER_FAIL -> {
                                viewModel.orderInfoResultFlag = "pay_fail"
                                viewModel.orderId = it
                                viewModel.sellId = 1
                                viewModel.onOrderInfo1()

                            }
                            EventType.ORDER_CHECK_RELEASE -> {
                                viewModel.orderInfoResultFlag = "release_success"
                                viewModel.orderId = it
                                viewModel.sellId = 1
                                viewModel.onOrderInfo1()

                            }
                            EventType.ORDER_CHECK_CANCEL -> {
                                viewModel.orderInfoResultFlag = "cancel_success"
                                viewModel.orderId = it
                                viewModel.sellId = 1
                                viewModel.onOrderInfo1()

                            }
                            // Here orderId and sellId are set before the flag, but all three still
                            // come before onOrderInfo1.
                            EventType.ORDER_ADD_SUCCESS -> {
                                viewModel.orderId = it
                                viewModel.sellId = 1
                                viewModel.orderInfoResultFlag = "add_success"
                                viewModel.onOrderInfo1()

                            }
                            EventType.ORDER_ADD_TIMEOUT -> {
                                viewModel.orderInfoResultFlag = "add_timeout"
                                viewModel.orderId = it
                                viewModel.sellId = 1
                                viewModel.onOrderInfo1()

                            }
                            EventType.ORDER_RESULT_TIME -> {
                                viewModel.orderInfoResultFlag = "order_result_time"
                                viewModel.orderId = it
                                viewModel.sellId = 1
                                viewModel.onOrderInfo1()

                            }
                            else -> {
                                // Other types update only orderId and sellId; the flag keeps its
                                // previous value and onOrderInfo1 is not called.
                                viewModel.orderId = it
                                viewModel.sellId = 1
                            }
                        }
                    }
                }
            }
        }
    }
}
