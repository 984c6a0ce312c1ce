/*
 * Starts transferOutContinuation for the request on the view model's scope, so this returns at
 * once and the work follows the view model's lifetime.
 */
package ui.screen.order

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.transferOutContinuation
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import kotlinx.coroutines.launch

private fun TransferOutRequestSender(viewModel: TransferOutViewModel, request: TransferOutRequest) {
    viewModel.viewModelScope.launch {
        transferOutContinuation(request, viewModel, false)
    }
}
