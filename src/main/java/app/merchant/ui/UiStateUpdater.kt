/*
 * Builds a callback that copies the UI state when it runs and hands it to the view model: mode 0
 * sets a default ErrorModel, 1 and 2 show the date picker with 0 or 1, and others hide it.
 */
package app.merchant.ui

import app.state.copy
import androidx.compose.runtime.State
import app.state.MerchantManagerUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel

fun UiStateUpdater(viewModel: MerchantManagerViewModel, uiState: State<MerchantManagerUiState>, mode: Int): () -> Unit = {
    when (mode) {
        0 -> viewModel.updateState(uiState.value.copy(error = ErrorModel()))
        1 -> viewModel.updateState(uiState.value.copy(showDatePicker = true to 0))
        2 -> viewModel.updateState(uiState.value.copy(showDatePicker = true to 1))
        else -> viewModel.updateState(uiState.value.copy(showDatePicker = false to 0))
    }
}
