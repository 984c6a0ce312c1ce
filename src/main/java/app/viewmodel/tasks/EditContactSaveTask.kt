/*
 * Calls the blockade API with the edited contact's member id and returns the raw result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditContactViewModel

internal suspend fun editContactSaveTask(
    viewModel: EditContactViewModel,
): Any? {
    return viewModel.blockadeApi.delBlockade(viewModel.state.value.memberId)
}
