/*
 * Fetches sub-order detail for businessId on the IO dispatcher and writes the outcome through
 * updateState: the model on success, or an error on unexpected codes.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSubOrderStatus(
    private val viewModel: OrderStatusViewModel,
    private val businessId: Int
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.pendingRepository.getSubOrderDetail(businessId)
        }

        when (response.code) {
            // A 200 with null data leaves the state untouched.
            200 -> {
                (response.data as SubOrderModel?)?.let { data ->
                    viewModel.updateState(viewModel.stateFlow.value.copy(subOrderModel = data))
                }
            }

            // Code 10007 goes to the session manager and leaves this view model's state unchanged.
            10007 -> AppContainer.getSessionManager().dispatch(SessionExpiredEvent)
            else -> {
                // Only the code is recorded here, and no server message is passed along.
                viewModel.updateState(
                    viewModel.stateFlow.value.copy(backError = ErrorModel(true, response.code))
                )
            }
        }
    }
}
