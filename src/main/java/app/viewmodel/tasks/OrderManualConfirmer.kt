package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.OnePayManualConfirmationModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** The quick order's manual confirmation (OrderLoadAction's mode 2): the order shown takes the server's finish time. */
suspend fun OrderManualConfirmer(viewModel: OrderViewModel) {
    val result = withContext(Dispatchers.IO) {
        viewModel.orderIdRequest() as BaseResponse<*>
    }
    when (result.code) {
        200 -> (result.data as OnePayManualConfirmationModel?)?.let { data ->
            viewModel.state.update { it.copy(quickOrderModel = it.quickOrderModel.copy(finishTime = data.finishTime)) }
        }

        10007 -> AppContainer.sessionManager().dispatchEvent(SessionExpiredEvent)

        else -> viewModel.state.update { it.copy(error = ErrorModel(true, result.code, result.message.orEmpty())) }
    }
}
