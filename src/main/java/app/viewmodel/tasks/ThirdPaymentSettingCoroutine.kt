/*
 * Runs one of two IO tasks depending on the model's payType, loading settings when it is 2 and
 * saving otherwise. Success emits OrderConfirmEvent and code 10007 triggers session expiry; this
 * function does nothing further for other codes.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.withContext

suspend fun thirdPaymentSettingCoroutine(viewModel: ThirdPaymentSettingViewModel) {
    val state = viewModel.uiState.value
    val model = state.model
    val action = if (model.payType == 2) {
        withContext(Dispatchers.IO) { thirdPaymentSettingLoad(viewModel) }
    } else {
        withContext(Dispatchers.IO) { thirdPaymentSaveTask(viewModel) }
    }
    when (action.code) {
        200 -> viewModel.effectFlow.emit(OrderConfirmEvent)
        10007 -> AppContainer.sessionManager().onSessionExpired(SessionExpiredEvent)
    }
}
