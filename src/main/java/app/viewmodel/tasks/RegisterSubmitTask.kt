/*
 * Delegates straight to RegisterSubmit with the view model and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RegisterViewModel

suspend fun registerSubmitTask(viewModel: RegisterViewModel) =
    RegisterSubmit(viewModel)
