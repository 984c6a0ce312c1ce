/*
 * Submits a pending sell order after a local password check. A trade password that fails
 * PasswordPatterns.isBasicPassword stops the task with error 10012, before any network call.
 * Otherwise isLoading is set, the request is sent on Dispatchers.IO, and the response code picks
 * the branch. On 200 with data, the order is stored and BuyOrderEvent is emitted on effectFlow. On
 * 200 with null data, the task stores error 9999 instead.
 */
package app.viewmodel.tasks

import factory.SessionManager
import app.events.types.BuyOrderEvent
import app.events.types.SessionExpiredEvent
import app.rules.AppPrefs
import app.support.PasswordPatterns
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.OrderModel
import app.state.copy
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SellPendingSubmitTask(
    private val request: PendingSellOrderRequest,
    private val viewModel: SellPendingViewModel,
    private val showPasswordError: Boolean
) {

    suspend operator fun invoke() {
        val state = viewModel.mutableState
        if (!PasswordPatterns.isBasicPassword(request.tradePassword)) {
            state.update { it.copy(isLoading = false, error = ErrorModel(true, 10012)) }
            return
        }
        // isLoading is raised only after validation passes, so a rejected password never shows a
        // loading state.
        state.update { it.copy(isLoading = true) }
        val response = withContext(Dispatchers.IO) {
            viewModel.sellPendingSubmit(request)
        }
        if (response.code != 200) {
            when (response.code) {
                10007 -> {
                    state.update { it.copy(isLoading = false) }
                    SessionManager.instance.value.emit(SessionExpiredEvent)
                }
                10020 -> {
                    // Forget the stored trade password when it was rejected
                    if (showPasswordError) AppPrefs.putString("trade_password", "")
                    // The 10020 error is stored whether or not showPasswordError is set, in the
                    // same shape as the else branch.
                    state.update {
                        it.copy(
                            isLoading = false,
                            error = ErrorModel(true, response.code, response.message ?: "")
                        )
                    }
                }
                else -> state.update {
                    it.copy(
                        isLoading = false,
                        error = ErrorModel(true, response.code, response.message ?: "")
                    )
                }
            }
        } else {
            // The success branch does not reset isLoading, so it stays true after BuyOrderEvent is
            // emitted. Only the null-data fallback clears it.
            response.data?.let { order ->
                state.update { it.copy(pendingOrderModel = order as OrderModel) }
                viewModel.effectFlow.emit(BuyOrderEvent)
            } ?: state.update {
                it.copy(
                    isLoading = false,
                    error = ErrorModel(true, 9999)
                )
            }
        }
    }
}
