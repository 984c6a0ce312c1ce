/*
 * Runs loginTask on the IO dispatcher between setLoading(true) and setLoading(false), then
 * branches on the response code. Success saves the user id, token and Gson-serialized login info
 * to prefs and emits LoginSuccessEvent. Code 10002 emits RemainderEvent with remainderCount, 10024
 * sets lockAccount, and any other code becomes an ErrorModel in state.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs.prefs
import app.rules.AppPrefs.put
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.LoginSuccessEvent
import app.events.types.RemainderEvent
import app.state.copy

internal suspend fun LoginViewModel.LoginRequest(trustDevice: Boolean) {
    setLoading(true)
    val result = withContext(Dispatchers.IO) { loginTask(this@LoginRequest) } as BaseResponse<*>
    // Loading is cleared before the branches run, so every outcome, including errors, leaves it
    // off.
    setLoading(false)

    when (result.code) {
        200 -> {
            // The bare cast smart-casts result.data so its fields can be read, and it throws if
            // data is not a LoginInfoModel.
            result.data as LoginInfoModel
            val info = Gson().toJson(result.data)
            put(prefs(), "user_id", result.data.userId)
            // The stored token is tokenHead and token joined with no separator.
            put(prefs(), "token", "${result.data.tokenHead}${result.data.token}")
            put(prefs(), "login_info", info)
            // With accountRem off, the remembered email is overwritten with an empty string.
            if (stateFlow.value.accountRem) {
                put(prefs(), "email_remember", stateFlow.value.email)
            } else {
                put(prefs(), "email_remember", "")
            }
            events.emit(LoginSuccessEvent)
        }

        10002 -> {
            // Clears the stored credentials when requested by the caller
            if (trustDevice) {
                put(prefs(), "email", "")
                put(prefs(), "biometric_login_user_id", 0)
                put(prefs(), "login_password", "")
                put(prefs(), "trade_password", "")
            }
            result.data as LoginInfoModel
            events.emit(RemainderEvent(value = result.data.remainderCount))
        }

        10024 -> {
            state.update {
                it.copy(
                    lockAccount = true,
                )
            }
        }

        else -> {
            state.update {
                it.copy(
                    error = ErrorModel(true, result.code, result.message ?: ""),
                )
            }
        }
    }
}
