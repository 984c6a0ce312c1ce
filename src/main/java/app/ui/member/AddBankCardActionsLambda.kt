/*
 * A zero-argument callback whose id picks one action on AddBankCardViewModel. Id 0 replaces the
 * error with a fresh ErrorModel. Id 1 clears confirmBankWarning, then launches addAct in
 * viewModelScope. Any other id only clears confirmBankWarning. Each branch copies the state value
 * current at call time, so fields other than the one named are kept as they are.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.AddBankCardUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import kotlinx.coroutines.launch

internal class AddBankCardActionsLambda(
    private val vm: AddBankCardViewModel,
    private val state: State<AddBankCardUiState>,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 ->
            vm.updateState(
                state.value.copy(
                    error = ErrorModel(),
                ),
            )
            1 -> {
                vm.updateState(
                    state.value.copy(
                        confirmBankWarning = false,
                    ),
                )
                // The warning flag is cleared first, so the state update is applied before the
                // launched addAct coroutine runs.
                vm.viewModelScope.launch {
                    vm.addAct()
                }
            }
            else -> {
                vm.updateState(
                    state.value.copy(
                        confirmBankWarning = false,
                    ),
                )
            }
        }
    }
}
