/*
 * Kind 0 launches LoginRequest with false on the view model's scope; any other kind only turns
 * loading off through setLoading and sends no request.
 */
package app.ui.member

import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import app.viewmodel.tasks.LoginRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginRefreshAction(val kind: Int, val viewModel: LoginViewModel) : Function0<Unit> {
    override fun invoke() {
        if (this.kind == 0) {
            this.viewModel.viewModelScope.launch { viewModel.LoginRequest(false) }
        } else {
            this.viewModel.setLoading(false)
        }
    }
}
