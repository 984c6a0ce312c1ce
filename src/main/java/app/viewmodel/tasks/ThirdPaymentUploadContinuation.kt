package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.state.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ThirdPaymentUploadContinuation {
    /** Uploads the QR code photo; the address it is stored under becomes the setting's qrcode. */
    suspend fun mediaUploadAction(media: MediaModel, viewModel: ThirdPaymentSettingViewModel) {
        val response = withContext(Dispatchers.IO) { thirdPaymentUploadTask(viewModel, media) } as BaseResponse<*>
        val state = viewModel.uiState.value
        when (response.code) {
            200 -> viewModel.updateState(state.copy(model = state.model.copy(qrcode = response.data as? String ?: "")))
            10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
            else -> viewModel.updateState(state.copy(error = ErrorModel(true, response.code, response.message ?: "")))
        }
    }
}

/** Loads the signed-in user, whose real name the third-party payment setting shows. */
suspend fun ThirdPaymentSettingTask(viewModel: ThirdPaymentSettingViewModel) {
    val response = withContext(Dispatchers.IO) { viewModel.userRepository.fetchUserDetail() }
    when (response.code) {
        200 -> (response.data as? UserInfoModel)?.let { viewModel.updateState(viewModel.uiState.value.copy(userInfo = it)) }
        10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
    }
}
