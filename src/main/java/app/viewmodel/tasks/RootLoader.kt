/*
 * Calls reportDeviceInfo on eventSignal and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RootViewModel

suspend fun RootLoader(viewModel: RootViewModel) =
    viewModel.eventSignal.reportDeviceInfo()
