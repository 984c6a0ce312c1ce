/*
 * Loads the profile through LoadProfileTask on Dispatchers.IO and applies the result to state,
 * with showToast deciding how visible the outcome is; 10007 raises TokenExpired whatever showToast
 * is.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.UiGlobalEvent
import app.events.types.CardTypeChangedEvent
import app.state.copy
import com.py.hquc.hiwallet.model.UserInfoModel

suspend fun ProfileViewModel.loadUserInfo(
    showToast: Boolean,
    context: String,
){
    val userInfoResponse = withContext(Dispatchers.IO) {
        val response = LoadProfileTask(this@loadUserInfo)
        response
    }
    when (userInfoResponse.code) {
        200 -> {
            // On a 200 with non-null data the user info is stored whatever showToast is; only the
            // CardTypeChangedEvent, which carries the context string, depends on it. A 200 with
            // null data changes nothing.
            val userInfo = userInfoResponse.data as UserInfoModel?
            if (userInfo != null) {
                state.update { it.copy(
                    userInfo = userInfo,
                ) }
                if (showToast) {
                    events.emit(CardTypeChangedEvent(context))
                }
            }
        }
        10007 -> {
            AppContainer.globalEventBus().emit(UiGlobalEvent.TokenExpired)
        }
        else -> {
            // With showToast false, a failure code is dropped and state stays as it was.
            if (showToast) {
                state.update { it.copy(
                    error = ErrorModel(true, userInfoResponse.code, userInfoResponse.message ?: ""),
                ) }
            }
        }
    }
}
