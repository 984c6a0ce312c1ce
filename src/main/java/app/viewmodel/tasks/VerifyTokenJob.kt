/*
 * Refreshes the buy-pending order through buyPendingRefresh on Dispatchers.IO, with isLoading
 * raised only while the call runs. A 200 response carrying a VerifyToken passes its verifyToken,
 * the context and a NavCallback for the view model to androidx.navigation.r_2.h. Code 10007
 * reports an expired session, and other codes set an ErrorModel while isLoading is already false.
 */
package app.viewmodel.tasks

import android.content.Context
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.tasks.NavCallback
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.VerifyToken
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class VerifyTokenJob(
    private val viewModel: BuyPendingViewModel,
    private val context: Context
) {

    suspend fun run() {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        val response = withContext(Dispatchers.IO) {
            buyPendingRefresh(viewModel)
        }
        viewModel.mutableState.update { it.copy(isLoading = false) }

        when (response.code) {
            200 -> {
                // A 200 response with no data leaves the state unchanged and starts nothing.
                val result = response.data as VerifyToken?
                result?.let {
                    androidx.navigation.r_2.h(
                        context,
                        it.verifyToken,
                        NavCallback(viewModel, 19)
                    )
                }
            }
            10007 -> {
                AppContainer.getSessionManager().sendEvent(SessionExpiredEvent)
            }
            else -> {
                viewModel.mutableState.update {
                    it.copy(
                        error = ErrorModel(true, response.code, response.message ?: "")
                    )
                }
            }
        }
    }
}
