package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.RealVerifiedUiState
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

private class RealVerifiedStateUpdater(
        private val viewModel: RealVerifiedViewModel,
        private val state: State<RealVerifiedUiState>,
        private val type: Int
    ) : Function0<Unit> {
        override fun invoke() {
            // each action type resets or toggles one field of the current state
            when (type) {
                0 -> viewModel.submitVerification(state.value.copy(showResultDialog = false))
                1 -> viewModel.submitVerification(state.value.copy(isLoading = false))
                2 -> viewModel.submitVerification(state.value.copy(idNumberError = ErrorModel()))
                3 -> viewModel.submitVerification(state.value.copy(verifyError = ErrorModel()))
                4 -> viewModel.submitVerification(state.value.copy(showDialog = false))
                5 -> viewModel.submitVerification(state.value.copy(showDialog = false))
                6 -> viewModel.submitVerification(state.value.copy(showConfirmDialog = false))
                7 -> viewModel.submitVerification(state.value.copy(showConfirmDialog = true))
                else -> viewModel.submitVerification(state.value.copy(step = 2))
            }
        }
    }
