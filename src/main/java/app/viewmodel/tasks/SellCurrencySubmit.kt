/*
 * Calls the photo upload on the event signal and returns its response as it is.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

suspend fun SellCurrencySubmit(viewModel: SellCurrencyViewModel) : BaseResponse<*> {
    return viewModel.eventSignal.uploadHandheldPhoto("")
}
