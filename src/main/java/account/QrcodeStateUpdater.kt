/*
 * Resets one field of the current QrcodeUiState through the view model. Kind 0 replaces the error
 * with a new ErrorModel, kind 1 clears saveSuccess, and any other kind clears
 * showPermissionSetting.
 */
package account

import app.state.copy
import androidx.compose.runtime.State
import app.state.QrcodeUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel

private class QrcodeStateUpdater(private val viewModel: QrcodeViewModel, private val stateRef: State<QrcodeUiState>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // stateRef is read at invocation time, so the copy keeps every other field as it
            // currently stands.
            0 -> viewModel.updateState(stateRef.value.copy(error = ErrorModel()))
            1 -> viewModel.updateState(stateRef.value.copy(saveSuccess = false))
            else -> viewModel.updateState(stateRef.value.copy(showPermissionSetting = false))
        }
    }
}
