/*
 * Callback for the original-phone countdown: mode 0 restarts a finished timer and launches the
 * phone check job, while any other mode launches originalPhoneVerifyTask; both run in the view
 * model scope.
 */
package app.ui.member

import app.state.copy
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.OriginalPhoneCheckJob
import app.viewmodel.tasks.originalPhoneVerifyTask
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OriginalPhoneTimerAction(private val viewModel: OriginalPhoneViewModel, private val mode: Int) : () -> Unit {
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
                val timer = viewModel.countdownTimer
                timer.onFinish()
                timer.cancel()
                // This is applied after onFinish, so tickTime is 0 whatever onFinish did, and it
                // is set before start begins a new countdown.
                viewModel.state.update { it.copy(tickTime = 0) }
                // restart the countdown and request a new code
                timer.start()
                // The check job is launched without waiting, so perform returns once the timer has
                // restarted.
                viewModel.viewModelScope.launch {
                    OriginalPhoneCheckJob(viewModel).run()
                }
            }
            else -> {
                viewModel.viewModelScope.launch {
                    originalPhoneVerifyTask(viewModel)
                }
            }
        }
    }
}
