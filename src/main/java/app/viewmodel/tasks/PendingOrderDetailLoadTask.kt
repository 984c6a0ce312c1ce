/*
 * Loads one pending order, using the orderId given at construction, on Dispatchers.IO and folds
 * the response into the view model's state. Code 10007 emits SessionExpiredEvent, and other
 * non-200 codes set an ErrorModel. A 200 response replaces model with the returned
 * PendingOrderModel, while null data leaves the state as it was. No loading flag is touched.
 */
package app.viewmodel.tasks

import factory.SessionManager
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PendingOrderDetailLoadTask(
    private val viewModel: PendingOrderDetailViewModel,
    private val orderId: Int
) {

    suspend operator fun invoke() {
        val uiStateFlow = viewModel.state
        val response = withContext(Dispatchers.IO) {
            viewModel.pendingOrderDetailLoad(orderId)
        }
        if (response.code != 200) {
            when (response.code) {
                10007 -> SessionManager.instance.value.emit(SessionExpiredEvent)
                else -> uiStateFlow.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
            }
        } else {
            response.data?.let { info -> uiStateFlow.update { it.copy(model = info as PendingOrderModel) } }
        }
    }
}
