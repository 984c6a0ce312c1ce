/*
 * Calls queryHistory with the phone from the current request state and false, and returns its
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel

suspend fun originalPhoneSendCodeTask(viewModel: OriginalPhoneViewModel) =
    viewModel.eventSignal.queryHistory(viewModel.stateFlow.value.request.phone, false)
