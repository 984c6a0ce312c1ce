package app.ui.member

import androidx.lifecycle.viewModelScope
import app.state.copy
import app.viewmodel.tasks.forgetPasswordContinuation
import app.viewmodel.tasks.ForgetPasswordSubmit
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForgetPasswordAction(
    val viewModel: ForgetPasswordViewModel,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both branches call perform, which makes its own switch on kind.
        when (kind) {
            0 -> perform()
            else->perform()
        }
    }

    fun perform(){
        when(kind){
            0->{
                // Kind 0 finishes and cancels the retry listener, clears submitSuccess, and only
                // then starts the listener again and launches forgetPasswordContinuation.
                viewModel.retryListener.onFinish()
                viewModel.retryListener.cancel()
                viewModel.uiState.update { it.copy(submitSuccess = false) }
                viewModel.retryListener.start()
                viewModel.viewModelScope.launch { forgetPasswordContinuation(viewModel) }
            }
            else->{
                // Any kind other than 0 only launches ForgetPasswordSubmit, in viewModelScope, so
                // the work is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch { ForgetPasswordSubmit(viewModel) }
            }
        }
    }
}
