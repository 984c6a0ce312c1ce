/*
 * Returns the app status fetched through the view model's eventSignal, on the caller's context.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RootViewModel

suspend fun rootInitCoroutine(viewModel: RootViewModel) =
    viewModel.eventSignal.fetchAppStatus()
