/*
 * Checks on the IO dispatcher whether biometrics can be set up. A 200 response with a true flag
 * launches a prompt job in the model's scope. A false flag or any other code is written into the
 * UI state as an error, and code 10007 is passed to the session manager as an expired session.
 */
package app.viewmodel.tasks

import app.state.copy
import android.content.Context
import app.events.types.SessionExpiredEvent
import app.support.ErrorMessages
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.qiyi.hiwallet.R
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun biometricSetup(model: BiometricViewModel, context: Context) {
    val response = withContext(Dispatchers.IO) { biometricStatusCoroutine(model) }
    when (response.code) {
        200 -> {
            if (response.data == true) {
                val callback = BiometricPromptCallback(model, 1)
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(R.string.biometric_detect))
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(context.getString(R.string.cancel))
                    .build()
                // The job is launched, not awaited, so this function returns before the prompt
                // finishes.
                model.viewModelScope.launch { BiometricSyncJob(model, promptInfo, callback).run() }
            } else {
                // Code 10002 is turned into text and wrapped in the setting-failure string.
                // Priority 1 sets this error apart from the server-error branch, which uses 0.
                val msg = context.getString(R.string.setting_fail, ErrorMessages.resolveMessage(context, 10002))
                model.uiState.update { it.copy(error = ErrorModel(true, msg = msg, priority = 1)) }
            }
        }
        10007 -> SessionManager.get().handleSessionExpired(SessionExpiredEvent)
        else -> {
            val msg = response.message ?: ""
            model.uiState.update { it.copy(error = ErrorModel(true, response.code, msg, 0)) }
        }
    }
}
