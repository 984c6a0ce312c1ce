/*
 * Writes one field change back into the edit-phone UI state: mode 0 replaces the error with a
 * fresh ErrorModel, while 1 and every other value set verifySuccess to false. Each call copies the
 * stateHolder value current at call time, so all other fields keep whatever they hold then.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.EditPhoneUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel

class EditPhoneStateUpdater(
    private val editPhoneViewModel: EditPhoneViewModel,
    private val stateHolder: State<EditPhoneUiState>,
    private val mode: Int, // 0 clears the error, other values reset verifySuccess
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                editPhoneViewModel.updateState(
                    stateHolder.value.copy(error = ErrorModel())
                )
            }
            1 -> {
                editPhoneViewModel.updateState(
                    stateHolder.value.copy(verifySuccess = false)
                )
            }
            else -> {
                editPhoneViewModel.updateState(
                    stateHolder.value.copy(verifySuccess = false)
                )
            }
        }
    }
}
