/*
 * Submits a fast-buy request off the main thread and turns the response into view-model state or
 * events. run raises isMatchLoading, calls buyFastSubmit on Dispatchers.IO, lowers the flag, then
 * branches on response.code. A 200 emits a pay-URL event, 10007 reports an expired session, and
 * any other code stores an ErrorModel in state. The top-level function wraps the same work as a
 * coroutine block for a launch call.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.BuyFastPayUrlEvent
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BottomToTopWebViewModel
import com.py.hquc.hiwallet.model.BuyFastTradeModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class BuyFastJob(
    private val viewModel: BuyPendingQuickViewModel,
    private val request: BuyFastRequest
) {

    suspend fun run() {
        // The flag is set before the IO call and cleared as soon as the call returns, so it is
        // already off on every branch below, including the session-expired one.
        viewModel.mutableState.update { it.copy(isMatchLoading = true) }

        val response = withContext(Dispatchers.IO) {
            buyFastSubmit(viewModel, request)
        }

        viewModel.mutableState.update { it.copy(isMatchLoading = false) }

        when (response.code) {
            200 -> {
                // A 200 response with null data emits nothing and leaves the state as it is.
                val result = response.data as BuyFastTradeModel?
                result?.let {
                    val baseModel = BottomToTopWebViewModel(url = it.onePayUrl)
                    // The pay URL is sent as the JSON form of a BottomToTopWebViewModel, not as
                    // the bare URL string.
                    val jsonData = Gson().toJson(baseModel)
                    viewModel.mutableEvents.emit(BuyFastPayUrlEvent(payUrl = jsonData))
                }
            }
            10007 -> {
                AppContainer.getSessionManager().sendEvent(SessionExpiredEvent)
            }
            else -> {
                // A null response message becomes an empty string in the ErrorModel.
                viewModel.mutableState.update {
                    it.copy(
                        isMatchLoading = false,
                        error = ErrorModel(true, response.code, response.message ?: "")
                    )
                }
            }
        }
    }
}

/** The fast buy as a coroutine block (for viewModelScope.launch(block = ...)). */
fun BuyFastJob(viewModel: BuyPendingQuickViewModel, request: BuyFastRequest, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { BuyFastJob(viewModel, request).run() }
