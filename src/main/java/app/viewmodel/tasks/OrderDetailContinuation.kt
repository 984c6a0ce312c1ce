/*
 * Loads one sub-order by id off the main thread and stores it as subOrderModel in the state of the
 * view model.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent

suspend fun orderDetailContinuation(
    viewModel: OrderViewModel,
    orderId: Int,
) {
        val response: BaseResponse<com.py.hquc.hiwallet.model.SubOrderModel?> = withContext(Dispatchers.IO) { orderLoadTask(viewModel, orderId) as BaseResponse<com.py.hquc.hiwallet.model.SubOrderModel?> }
        when (response.code) {
                200 -> {
                    // A 200 response with null data leaves state unchanged.
                    val model = response.data
                    if (model != null) viewModel.updateState(
                        viewModel.state.value.copy(subOrderModel = model)
                    )
                }
                // Code 10007 goes to the session manager. Any other code sets backError from the
                // response code alone, without the server message.
                10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
                else -> viewModel.updateState(
                    viewModel.state.value.copy(backError = ErrorModel(true, response.code))
                )
            }
    }
