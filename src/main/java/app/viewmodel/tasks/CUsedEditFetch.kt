/*
 * Closes the trade account whose id is in the current state model and returns the raw response to
 * the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel

internal suspend fun cUsedEditFetch(viewModel: CUsedEditViewModel): BaseResponse<*> {
    val id = viewModel.state.value.model.id
    return viewModel.messageEvent.closeTradeAccount(id)
}
