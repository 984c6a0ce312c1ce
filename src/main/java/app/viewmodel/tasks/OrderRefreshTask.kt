/*
 * Refreshes an order's detail. It sets isLoading, fetches on Dispatchers.IO, and then clears
 * isLoading in every branch. Code 200 stores the data, or a default SubOrderModel when the data is
 * null. Code 10007 emits SessionExpiredEvent. Any other code stores an ErrorModel with the code
 * and the message, or an empty string if the message is null.
 */
package app.viewmodel.tasks

import app.state.copy
import factory.SessionManager
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class OrderRefreshTask(
    private val viewModel: OrderViewModel
) {

    suspend operator fun invoke() {
        viewModel.state.update { it.copy(isLoading = true) }
        // Generic type arguments are erased at runtime, so this cast checks nothing about the data
        // type until response.data is assigned to subOrderModel.
        @Suppress("UNCHECKED_CAST")
        val response = withContext(Dispatchers.IO) {
            viewModel.orderDetailFetch()
        } as BaseResponse<SubOrderModel?>
        if (response.code != 200) {
            when (response.code) {
                10007 -> {
                    // isLoading is cleared before emitting, so the state is settled before the
                    // session event reaches collectors.
                    viewModel.state.update { it.copy(isLoading = false) }
                    SessionManager.instance.emit(SessionExpiredEvent)
                }
                else -> viewModel.state.update {
                    it.copy(
                        isLoading = false,
                        error = ErrorModel(
                            true, response.code, response.message ?: ""
                        )
                    )
                }
            }
        } else {
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    subOrderModel = response.data ?: SubOrderModel()
                )
            }
        }
    }
}
