/*
 * Callback for the account-locked countdown: mode 0 handles a finished timer by restarting it and
 * reloading through AccountLockedLoad, while any other mode launches submitAccountLocked; both run
 * in the view model scope.
 */
package app.ui.member

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.AccountLockedLoad
import app.state.copy
import app.viewmodel.tasks.submitAccountLocked
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountLockedTimerAction(private val viewModel: AccountLockedViewModel, private val mode: Int) : () -> Unit {
    override fun invoke(): Unit {
        when (mode) {
            0 -> perform()
            else -> perform()
        }
    }

    fun perform() {
        when (mode) {
            0 -> {
                // 倒计时结束
                val timer = viewModel.retryListener
                timer.onFinish()
                timer.cancel()
                // This runs after onFinish, so canVerifyCode ends up false even if onFinish
                // changed it, and it is set before the timer starts again.
                viewModel.uiState.update { it.copy(canVerifyCode = false) }
                // restart the countdown and request a new code
                timer.start()
                // The load is launched, not awaited, so perform returns as soon as the timer has
                // restarted.
                viewModel.viewModelScope.launch {
                    AccountLockedLoad(viewModel)
                }
            }
            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.submitAccountLocked()
                }
            }
        }
    }
}
