/*
 * Callback that changes one field of the CUsedEdit UI state through updateState, with the mode
 * choosing the change; one mode also starts the edit task.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.CUsedEditUiState
import app.viewmodel.tasks.cUsedEditTask
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import kotlinx.coroutines.launch

class CUsedEditStateUpdater(private val viewModel: CUsedEditViewModel, private val state: State<CUsedEditUiState>, private val mode: Int) : () -> Unit {
    override fun invoke(): Unit {
        when (mode) {
            0 -> perform()
            1 -> perform()
            2 -> perform()
            3 -> perform()
            else -> perform()
        }
    }

    fun perform() {
        when (mode) {
            // Mode 0 sets showDelete to true; mode 3 and every mode above 3 set it back to false,
            // so modes 0 and 4 act as a show and hide pair.
            0 -> viewModel.updateState(state.value.copy(showDelete = true))
            1 -> viewModel.updateState(state.value.copy(error = ErrorModel()))
            2 -> viewModel.updateState(state.value.copy(showSaveSuccess = false))
            // showDelete is cleared before cUsedEditTask is even launched, and the task is not
            // awaited, so perform returns at once.
            3 -> {
                viewModel.updateState(state.value.copy(showDelete = false))
                viewModel.viewModelScope.launch {
                    cUsedEditTask(viewModel)
                }
            }
            else -> viewModel.updateState(state.value.copy(showDelete = false))
        }
    }
}
