/*
 * Calls removeContact on the view model's dialogEvent for the member id held in state and returns
 * whatever that call returns.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditContactViewModel

/** Runs the contact request for the member being edited and returns its result. */
class EditContactLoadJob(private val viewModel: EditContactViewModel) {
    suspend operator fun invoke() =
        viewModel.dialogEvent.removeContact(viewModel.state.value.memberId)
}
