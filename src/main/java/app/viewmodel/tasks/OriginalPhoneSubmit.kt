/*
 * Forwards the prepared phone-change request to the event signal and returns the response
 * unchanged for the caller to interpret.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.EditPhoneRequest
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel

suspend fun OriginalPhoneSubmit(viewModel: OriginalPhoneViewModel, request: EditPhoneRequest) : BaseResponse<*> {
    return viewModel.eventSignal.changePhone(request)
}
