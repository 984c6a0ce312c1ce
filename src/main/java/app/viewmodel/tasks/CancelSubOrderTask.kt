/*
 * Cancels a sub-order by running orderCancelContinuation on the IO dispatcher. The view model's
 * isLoading flag is true only while the call runs, and each outcome turns the response into a
 * state update or an event.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.CancelSubOrderEvent
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.CancelSubOrderModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun cancelSubOrderTask(viewModel: OrderViewModel) {
    viewModel.state.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        orderCancelContinuation(viewModel)
    }
    if (response.code != 200) {
        // Code 10007 clears loading and hands off to the session manager instead of recording an
        // error.
        if (response.code == 10007) {
            viewModel.state.update { it.copy(isLoading = false) }
            AppContainer.sessionManager().dispatch(SessionExpiredEvent)
        } else {
            // Any other failure is stored as an ErrorModel, and a null message becomes an empty
            // string.
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    error = ErrorModel(true, response.code, response.message ?: "")
                )
            }
        }
        return
    }
    // A success whose data is not a CancelSubOrderModel only clears loading and stops.
    val cancelModel = response.data as? CancelSubOrderModel ?: return viewModel.state.update { it.copy(isLoading = false) }
    viewModel.state.update {
        it.copy(
            isLoading = false,
            subOrderModel = it.subOrderModel.copy(status = cancelModel.status)
        )
    }
    // The state is read back after the update, so CancelSubOrderEvent fires only when the returned
    // status is 2.
    if (viewModel.state.value.subOrderModel.status == 2) {
        viewModel.events.emit(CancelSubOrderEvent)
    }
}
