/*
 * Builds a callback that writes one fixed change into the add-contact UI state: mode 0 clears the
 * search text and its result, 1 replaces the error with a fresh ErrorModel, and any other value
 * hides the permission-setting flag.
 */
package app.chat

import app.state.copy
import androidx.compose.runtime.State
import app.state.AddContactUiState
import com.py.hquc.hiwallet.model.AddContactModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel

class AddContactStateUpdater(
    val viewModel: AddContactViewModel,
    val state: State<AddContactUiState>,
    val mode: Int
) : () -> Unit {

    override fun invoke() = update()

    /**
     * Each branch copies state.value as it is at call time, so fields not named in the copy keep
     * their current values.
     */
    fun update() {
        when (mode) {
            0 -> viewModel.updateState(
                state.value.copy(
                    searchText = "",
                    isSearch = false,
                    contactModel = AddContactModel(),
                    notFound = false
                )
            )

            1 -> viewModel.updateState(
                state.value.copy(
                    error = ErrorModel()
                )
            )

            else -> viewModel.updateState(
                state.value.copy(
                    showPermissionSetting = false
                )
            )
        }
    }
}
