package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

class TransferOutFetchJob(
    private val viewModel: TransferOutViewModel
) {
    suspend fun run(): Any? {
        return viewModel.repository.transferOut("")
    }
}
