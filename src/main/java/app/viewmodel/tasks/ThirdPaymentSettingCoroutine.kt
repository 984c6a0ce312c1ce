package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import f9.n0_2
import app.proto.AppContainer
import app.events.types.OrderConfirmEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.withContext

suspend fun thirdPaymentSettingCoroutine(viewModel: ThirdPaymentSettingViewModel) {
    val state = viewModel.uiState.value
    val model = state.model
    val action = if (model.payType == 2) {
        withContext(n0_2.b) { thirdPaymentSettingLoad(viewModel) }
    } else {
        withContext(n0_2.b) { thirdPaymentSaveTask(viewModel) }
    }
    when (action.code) {
        200 -> viewModel.effectFlow.emit(OrderConfirmEvent)
        10007 -> AppContainer.sessionManager().onSessionExpired(SessionExpiredEvent)
    }
}
