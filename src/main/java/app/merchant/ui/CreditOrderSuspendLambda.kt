/*
 * Loads a further page of credit orders, but only when nothing is loading, the index flag is true,
 * the last page hasn't been reached and the current page isn't 1. Those checks read the passed
 * state, while the page, page size and status tab come from viewModel.state.
 */
package app.merchant.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.MerchantManagerUiState
import app.viewmodel.tasks.merchantCreditOrderCoroutine
import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.CreditOrderSuspendLambda(
    state: State<MerchantManagerUiState>,
    index: State<Boolean>,
    viewModel: MerchantManagerViewModel
) {
    if (!state.value.isLoading && index.value) {
        if (!state.value.lastPage) {
            if (state.value.page != 1) {
                val flowState = viewModel.state.value
                // Maps the selected status tab to the request's status code
                val status = when (flowState.statusIndex) {
                    // Tab 0 sends 99 and any index above 3 falls through to 2.
                    0 -> 99
                    1 -> 3
                    2 -> 5
                    3 -> 1
                    else -> 2
                }
                // The date range is applied by the view model.
                val request = viewModel.applyDateRange(
                    MerchantCreditOrderRequest(
                        page = flowState.page,
                        pageSize = flowState.pageSize,
                        status = status,
                    )
                )
                // Launched in viewModelScope rather than the receiver scope, so this function
                // returns without waiting for the fetch.
                viewModel.viewModelScope.launch {
                    merchantCreditOrderCoroutine(viewModel, request)
                }
            }
        }
    }
}
