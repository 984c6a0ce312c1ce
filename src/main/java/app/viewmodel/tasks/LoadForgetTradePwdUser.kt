/*
 * Fetches user details off the caller's thread and routes the result by response code. Success
 * copies the email into the form state through submit, 10007 signals session expiry, and any other
 * code stores an error model.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadForgetTradePwdUser(private val viewModel: ForgetTradePwdViewModel) {
    suspend operator fun invoke() {
        // The request runs on Dispatchers.IO; the result is then handled back on the caller's
        // context.
        val response = withContext(Dispatchers.IO) {
            viewModel.countDown.fetchUserDetail()
        }

        when (response.code) {
            // A 200 with a null payload leaves the state unchanged.
            200 -> {
                (response.data as UserInfoModel?)?.let { user ->
                    viewModel.submit(viewModel.state.value.copy(email = user.email))
                }
            }

            10007 -> AppContainer.getSessionManager().dispatch(SessionExpiredEvent)
            else -> {
                viewModel.uiState.update {
                    it.copy(error = ErrorModel(true, response.code, response.message ?: ""))
                }
            }
        }
    }
}
