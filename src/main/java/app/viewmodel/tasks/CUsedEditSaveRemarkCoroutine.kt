/*
 * Sends the current model's id and remark to updateTradeRemark and returns its response to the
 * caller unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel

suspend fun cUsedEditSaveRemarkCoroutine(viewModel: CUsedEditViewModel): BaseResponse<*> {
    val state = viewModel.state.value
    val model = state.model
    return viewModel.messageEvent.updateTradeRemark(model.id, model.remark)
}
