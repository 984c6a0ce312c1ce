package ui.screen.order

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.TransferOutContinuation
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import kotlinx.coroutines.launch

private fun TransferOutRequestSender(viewModel: TransferOutViewModel, request: TransferOutRequest) {
    viewModel.viewModelScope.launch {
        TransferOutContinuation(request, viewModel, false)
    }
}
