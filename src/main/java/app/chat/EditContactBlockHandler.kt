/*
 * Drives the block, unblock and delete confirmation dialogs of the contact editor through flags in
 * EditContactUiState, with type choosing the action. Type 0 opens block or unblock, and 1 opens
 * delete. Types 2, 4 and 6 close a dialog and launch the matching task, while 3, 5 and any other
 * value only close it.
 */
package app.chat

import app.state.copy
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.EditContactUiState
import app.viewmodel.tasks.EditContactBlockadeUpdater
import app.viewmodel.tasks.editContactContinuation
import app.viewmodel.tasks.loadContact
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import kotlinx.coroutines.launch

class EditContactBlockHandler(
    private val editContactViewModel: EditContactViewModel,
    private val stateHolder: State<EditContactUiState>,
    private val type: Int
) : () -> Unit {

    /**
     * Shorthand for the type-0 handler, which opens the block or unblock dialog.
     */
    constructor(
        stateHolder: State<EditContactUiState>,
        editContactViewModel: EditContactViewModel
    ) : this(editContactViewModel, stateHolder, 0)

    override fun invoke() {

        when (type) {

            0 -> {
                // Only isBlockade equal to 1 counts as blocked, and any other value opens the
                // block dialog; for example, isBlockade 2 sets showBlock.
                if (stateHolder.value.chatRecentModel.isBlockade != 1) {
                    editContactViewModel.updateState(
                        stateHolder.value.copy(showBlock = true)
                    )
                } else {
                    editContactViewModel.updateState(
                        stateHolder.value.copy(showUnblock = true)
                    )
                }
            }

            1 -> {
                editContactViewModel.updateState(
                    stateHolder.value.copy(showDelete = true)
                )
            }

            2 -> {
                // Each update copies stateHolder.value as read at call time, so only the named
                // flag changes.
                editContactViewModel.updateState(
                    stateHolder.value.copy(showBlock = false)
                )

                // The flag is cleared at once rather than after the task finishes, and
                // viewModelScope ties the task to the view model's lifetime.
                editContactViewModel.viewModelScope.launch(
                    block = { editContactContinuation(editContactViewModel) }
                )
            }

            3 -> {
                editContactViewModel.updateState(
                    stateHolder.value.copy(showBlock = false)
                )
            }

            4 -> {
                editContactViewModel.updateState(
                    stateHolder.value.copy(showUnblock = false)
                )

                editContactViewModel.viewModelScope.launch(
                    block = { EditContactBlockadeUpdater(editContactViewModel) }
                )
            }

            5 -> {
                editContactViewModel.updateState(
                    stateHolder.value.copy(showUnblock = false)
                )
            }

            6 -> {
                editContactViewModel.updateState(
                    stateHolder.value.copy(showDelete = false)
                )

                editContactViewModel.viewModelScope.launch(
                    block = { editContactViewModel.loadContact() }
                )
            }

            else -> {
                editContactViewModel.updateState(
                    stateHolder.value.copy(showDelete = false)
                )
            }
        }
    }
}
