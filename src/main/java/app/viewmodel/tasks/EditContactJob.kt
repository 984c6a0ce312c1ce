/*
 * Inserts a blockade for the memberId in the view model's current state through blockadeApi and
 * returns the call's result unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditContactViewModel

class EditContactJob(
    private val viewModel: EditContactViewModel
) {

    suspend fun run(): Any? {
        return viewModel.blockadeApi.insertBlockade(viewModel.state.value.memberId)
    }
}
