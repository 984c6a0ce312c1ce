/*
 * Fetches an order on the IO dispatcher and branches on the response code. Code 200 wraps the
 * order's url in a BottomToTopWebViewModel and sends it as a JSON string with BuyFastPayUrlEvent.
 * Code 10007 signals an expired session, and any other code is stored in state as an ErrorModel.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BottomToTopWebViewModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.ManipulateOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import app.proto.AppContainer
import app.events.types.BuyFastPayUrlEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun OrderWebViewLauncher(viewModel: OrderViewModel) {
    val result = withContext(Dispatchers.IO) {
        // The response is cast to a BaseResponse with an unknown payload type, and data is cast to
        // its concrete type only in the success branch.
        viewModel.fetchOrder() as BaseResponse<*>
    }
    when (result.code) {
        200 -> {
            (result.data as ManipulateOrderModel?)?.let {
                val bundle =
                    Gson().toJson(BottomToTopWebViewModel(it.url))
                viewModel.events.emit(BuyFastPayUrlEvent(bundle))

            }

        }

        10007 -> {
            AppContainer.sessionManager()
                .dispatchEvent(SessionExpiredEvent)
        }

        else -> {
            viewModel.state.update {
                it.copy(
                    error = ErrorModel(
                        true,
                        result.code,
                        result.message.orEmpty()
                    )
                )
            }
        }
    }

}
