package app.ui.member

import androidx.lifecycle.viewModelScope
import app.state.EditPhoneUiState
import app.state.copy
import app.viewmodel.tasks.EditPhoneSubmitCoroutine
import app.viewmodel.tasks.PhoneVerifyTask
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The new-phone screen's actions on its view model.

/** Stores the state [change] makes of the current one (and works out which buttons are enabled). */
fun EditPhoneViewModel.updateState(change: EditPhoneUiState.() -> EditPhoneUiState) = updateState(state.value.change())

fun EditPhoneViewModel.updatePhone(phone: String) =
    updateState { copy(request = request.copy(phone = phone)) }

fun EditPhoneViewModel.updateAuthCode(code: String) {
    if (code.length <= 6) updateState { copy(request = request.copy(authCode = code)) }
}

/** Restarts the countdown and sends a verification code to the new number. */
fun EditPhoneViewModel.sendAuthCode() {
    countdownTimer.onFinish()
    countdownTimer.cancel()
    mutableState.update { it.copy(canVerifyCode = false) }
    countdownTimer.start()
    viewModelScope.launch { PhoneVerifyTask(this@sendAuthCode)() }
}

/** Binds the new number with its verification code. */
fun EditPhoneViewModel.submit() {
    viewModelScope.launch { EditPhoneSubmitCoroutine(this@submit) }
}
