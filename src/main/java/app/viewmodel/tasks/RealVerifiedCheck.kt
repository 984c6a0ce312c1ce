/*
 * Checks the face verification status on the IO dispatcher and then either enables chat or starts
 * the verification submit flow. Expired sessions and other failures are reported separately.
 */
package app.viewmodel.tasks

import app.state.copy
import androidx.lifecycle.viewModelScope
import app.events.types.ChatEnabledEvent
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.FaceStatusModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun RealVerifiedViewModel.checkRealVerified() {
    when (val response = withContext(Dispatchers.IO) { realVerifiedContinuation(this@checkRealVerified) } as BaseResponse<FaceStatusModel>) {
        else -> {
            if (response.code == 200) {
                // A 200 with null data does nothing.
                response.data?.let { data ->
                    if (data.faceStatus) {
                        _events.emit(ChatEnabledEvent)
                    } else {
                        // This is launched in viewModelScope, so the submit runs on its own and
                        // this function returns without waiting for it.
                        viewModelScope.launch { realVerifySubmitCoroutine(this@checkRealVerified) }
                    }
                }
            } else if (response.code == 10007) {
                SessionManager.instance.emit(SessionExpiredEvent)
            } else {
                // Codes other than 200 and 10007 are stored in state as an ErrorModel.
                _state.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
            }
        }
    }
}
