package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun AccountLockedViewModel.submitAccountLocked() {
    when (val response = withContext(Dispatchers.IO, AccountLockedContinuation(this@submitAccountLocked)) as BaseResponse<Any>) {
        else -> {
            if (response.code == 200) {
                AppPrefs.put(AppPrefs.prefs(),"email_remember", state.value.email)
                _state.update { it.copy(isVerified = true) }
            } else {
                _state.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
            }
        }
    }
}
