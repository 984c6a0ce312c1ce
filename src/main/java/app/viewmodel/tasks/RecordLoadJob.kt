/*
 * Returns the record repository's wallet-info response unchanged and leaves code handling to the
 * caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RecordViewModel

suspend fun recordLoadJob(viewModel: RecordViewModel): com.py.hquc.hiwallet.model.BaseResponse<*> {
    return viewModel.recordRepository.fetchWalletInfo()
}
