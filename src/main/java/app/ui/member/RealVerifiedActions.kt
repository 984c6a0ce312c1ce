/*
 * Dispatches real-name verification actions by kind, running the work in the view model's scope:
 * kind 0 restarts imageHandler and submits, kind 1 runs RealVerifiedSubmitJob2, and any other kind
 * runs checkRealVerified.
 */
package app.ui.member

import app.state.copy
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import app.viewmodel.tasks.RealVerifiedSubmitAction
import app.viewmodel.tasks.RealVerifiedSubmitJob2
import app.viewmodel.tasks.checkRealVerified
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealVerifiedActions(val kind: Int, val viewModel: RealVerifiedViewModel) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // The handler is finished and cancelled first, then canPhoneVerifyCode is set to
                // false before start. The flag is therefore already off when the restarted handler
                // and the submit run.
                this.viewModel.imageHandler.onFinish()
                this.viewModel.imageHandler.cancel()
                this.viewModel.state.update { it ->
                    it.copy(canPhoneVerifyCode = false)
                }
                this.viewModel.imageHandler.start()
                this.viewModel.viewModelScope.launch(block = RealVerifiedSubmitAction(this.viewModel))
            }
            1 -> this.viewModel.viewModelScope.launch { RealVerifiedSubmitJob2(viewModel)() }
            else -> this.viewModel.viewModelScope.launch { viewModel.checkRealVerified() }
        }
    }
}
