/*
 * Queries history for the phone number currently in state, passing true as the flag, and returns
 * the raw response.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

suspend fun RealVerifiedSubmit(viewModel: RealVerifiedViewModel) : BaseResponse<*> {
    return viewModel.verifyRepository.queryHistory(
        viewModel.stateFlow.value.phoneNumber,
        true
    )
}
