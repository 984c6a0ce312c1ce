/*
 * Submits real-name verification as a guarded request. isLoading is set, RealVerifiedSubmitter
 * runs on the IO dispatcher, and loading is cleared before the code is examined. A 200 token goes
 * to the navigator with onVerifyResult as the callback. An expired session is sent to the
 * SessionManager, and any other code is stored as an ErrorModel in the UI state.
 */
package app.viewmodel.tasks

import app.state.copy
import android.content.Context
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.VerifyToken
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RealVerifiedViewModel.realVerifiedSubmit(ctx: Context): Unit {
    val viewModel: RealVerifiedViewModel = this
    viewModel._uiState.update { it.copy(isLoading = true) }
    val response: BaseResponse<VerifyToken> = withContext(Dispatchers.IO) { RealVerifiedSubmitter(viewModel) } as BaseResponse<VerifyToken>
    viewModel._uiState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> {
            // A 200 without a token ends quietly, with loading already off and no error set.
            val result: VerifyToken = response.data ?: return Unit
            viewModel.navigator.h(ctx, result.verifyToken, viewModel::onVerifyResult)
            return Unit
        }

        // Session expired
        10007 -> {
            SessionManager.getInstance().send(SessionExpiredEvent)
            return Unit
        }

        else -> {
            viewModel._uiState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
        }
    }
}
