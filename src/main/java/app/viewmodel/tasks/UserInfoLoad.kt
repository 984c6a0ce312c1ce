package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.UiGlobalEvent

suspend fun ProfileViewModel.loadUserInfo(
    showToast: Boolean,
    context: String,
){
    val userInfoResponse = withContext(Dispatchers.IO) {
        val response = userRepository.fetchUserInfo()
        response
    }
    when (userInfoResponse.code) {
        200 -> {
            val userInfo = userInfoResponse.data
            if (userInfo != null) {
                state.update { it.copy(
                    userInfo = userInfo,
                ) }
                if (showToast) {
                    events.emit(ProfileEvent.ShowLoginSuccessToast(context))
                }
            }
        }
        10007 -> {
            AppContainer.globalEventBus().emit(UiGlobalEvent.TokenExpired)
        }
        else -> {
            if (showToast) {
                state.update { it.copy(
                    error = ErrorModel(true, userInfoResponse.code, userInfoResponse.message ?: ""),
                ) }
            }
        }
    }
}
