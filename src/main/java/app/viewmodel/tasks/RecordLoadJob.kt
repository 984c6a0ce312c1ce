package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RecordViewModel

suspend fun recordLoadJob(viewModel: RecordViewModel): Any? {
    return viewModel.recordRepository.fetchWalletInfo()
}
