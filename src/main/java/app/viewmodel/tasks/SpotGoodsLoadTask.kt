/*
 * Loads user details on the IO dispatcher and stores them in state, while code 10007 raises
 * SessionExpiredEvent through the session manager. The showLoading flag controls what the caller
 * sees: success emits CardTypeChangedEvent with the tag only when it is set, and only then does a
 * failure set an error.
 */
package app.viewmodel.tasks

import app.events.types.CardTypeChangedEvent
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.UserInfoModel

suspend fun SpotGoodsViewModel.spotGoodsLoadTask(
    showLoading: Boolean,
    tag: String,
) {
    val userResp = withContext(Dispatchers.IO) { loadingEvents.fetchUserDetail() }
    when (userResp.code) {
        200 -> {
            // Null data on success leaves state unchanged and emits nothing.
            val data = userResp.data as UserInfoModel?
            if (data != null) {
                mutableState.update { it.copy(userInfo = data) }
                if (showLoading) effectFlow.emit(CardTypeChangedEvent(tag))
            }
        }

        10007 -> {
            AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
        }

        else -> {
            // When showLoading is false, failures other than 10007 are dropped with no state
            // change.
            if (showLoading) {
                val msg = userResp.message.orEmpty()
                mutableState.update { it.copy(error = ErrorModel(true, userResp.code, msg)) }
            }
        }
    }
}
