/*
 * A callback that submits a copy of the current real-name verification state with one field
 * changed, chosen by the integer kind. It reads state.value on each call, so the copy reflects the
 * state at that moment.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.RealVerifiedUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

class RealVerifiedStateUpdater(
        private val viewModel: RealVerifiedViewModel,
        private val state: State<RealVerifiedUiState>,
        private val kind: Int
    ) : Function0<Unit> {
        override fun invoke() {
            // each action type resets or toggles one field of the current state
            when (kind) {
                0 -> viewModel.submitVerification(state.value.copy(showPermissionSetting = false))
                1 -> viewModel.submitVerification(state.value.copy(isLoading = false))
                // Kinds 2 and 3 replace error or alarm with a newly built ErrorModel.
                2 -> viewModel.submitVerification(state.value.copy(error = ErrorModel()))
                3 -> viewModel.submitVerification(state.value.copy(alarm = ErrorModel()))
                // Kinds 4 and 5 have the same effect.
                4 -> viewModel.submitVerification(state.value.copy(verifySuccess = false))
                5 -> viewModel.submitVerification(state.value.copy(verifySuccess = false))
                6 -> viewModel.submitVerification(state.value.copy(showDatePicker = false))
                // Kind 7 is the only case that sets a flag to true, opening the date picker that
                // kind 6 closes; any kind outside 0..7, including negatives, sets step to 2.
                7 -> viewModel.submitVerification(state.value.copy(showDatePicker = true))
                else -> viewModel.submitVerification(state.value.copy(step = 2))
            }
        }
    }
