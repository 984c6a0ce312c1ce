package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel

suspend fun cUsedEditSaveRemarkCoroutine(viewModel: CUsedEditViewModel): Any? {
    val state = viewModel.state.value
    val model = state.usedAccount
    return viewModel.messageEvent.updateTradeRemark(model.id, model.remark)
}
