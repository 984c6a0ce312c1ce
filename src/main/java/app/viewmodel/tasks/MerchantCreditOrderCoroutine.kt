/*
 * Submits a merchant credit order request on the IO dispatcher, with isLoading set while it runs.
 * On code 200 it appends the returned page to the existing list and stores the paging values;
 * 10007 posts a session-expired event.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.BaseListResponse
import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun merchantCreditOrderCoroutine(
    viewModel: MerchantManagerViewModel,
    request: MerchantCreditOrderRequest
) {
    viewModel._uiState.update { it.copy(isLoading = true) }
    val res = withContext(Dispatchers.IO) {
        MerchantCreditOrderSubmitter2(viewModel, request)
    }
    // Loading is cleared before the code is checked, so it resets for every returned code.
    viewModel._uiState.update { it.copy(isLoading = false) }
    when (res.code) {
        200 -> {
            val data = res.data as BaseListResponse<*>?
            if (data != null) {
                val incoming = data.list
                // The copy is taken from state rather than _uiState, and the new items go after
                // the held ones; 20 held plus 10 returned gives 30.
                val updated = ArrayList(viewModel.state.value.list)
                updated.addAll(incoming)
                viewModel._uiState.update {
                    // The response's nextPage and isLastPage replace the stored paging values.
                    it.copy(list = updated, page = data.nextPage, lastPage = data.isLastPage)
                }
            }
        }
        10007 -> SessionManager.expiredFlow().postEvent(SessionExpiredEvent)
        else -> {}
    }
}
