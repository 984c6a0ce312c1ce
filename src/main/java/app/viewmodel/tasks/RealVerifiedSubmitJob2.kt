/*
 * Runs submitRealVerified on the IO dispatcher; on 200 it passes submitVerification a copy of the
 * current stateFlow value with step set to 1, on 10007 it hands a session-expired event to the
 * session manager, and on any other code it records the code and message as an error in the state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Sends the first verification request and moves to step 1 on success. */
class RealVerifiedSubmitJob2(private val viewModel: RealVerifiedViewModel) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) { viewModel.submitRealVerified() }
        when (response.code) {
            200 -> viewModel.submitVerification(viewModel.stateFlow.value.copy(step = 1))
            10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
            else -> viewModel.state.update { st ->
                st.copy(error = ErrorModel(true, response.code, response.message.orEmpty()))
            }
        }
    }
}
