/*
 * Runs the forgot-trade-password actions: mode 0 resets the retry timer, blocks code verification
 * and launches ForgetTradePwdSend, while other modes only launch ForgetTradePwdSubmitJob. Both
 * tasks run in the view model's own scope, so they outlive the calling screen until the view model
 * is cleared.
 */
package app.ui.member

import app.state.copy
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.ForgetTradePwdSend
import app.viewmodel.tasks.ForgetTradePwdSubmitJob
import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForgetTradePwdActionHandler(
    private val forgetTradePwdViewModel: ForgetTradePwdViewModel,
    private val mode: Int, // 0 restarts the timer and runs the send task, other values run the submit task
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // onFinish runs before cancel and start, so the retry listener goes through its
                // finish step before it restarts from the beginning.
                forgetTradePwdViewModel.retryListener.apply {
                    onFinish()
                    cancel()
                }
                forgetTradePwdViewModel.uiState.update {
                    it.copy(canVerifyCode = false)
                }
                forgetTradePwdViewModel.retryListener.start()
                forgetTradePwdViewModel.viewModelScope.launch {
                    ForgetTradePwdSend(forgetTradePwdViewModel)
                }
            }
            else -> {
                forgetTradePwdViewModel.viewModelScope.launch {
                    ForgetTradePwdSubmitJob(forgetTradePwdViewModel)
                }
            }
        }
    }
}
