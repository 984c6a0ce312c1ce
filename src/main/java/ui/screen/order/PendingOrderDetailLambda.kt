package ui.screen.order

import app.socket.WebSocketClient
import app.socket.dispatch.TextFieldCollector
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import kotlinx.coroutines.CoroutineScope

class PendingOrderDetailLambda(
    private val viewModel: PendingOrderDetailViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        WebSocketClient.instance.messages
            .collect(
                TextFieldCollector(
                    viewModel,
                    6
                )
            )
    }
}
