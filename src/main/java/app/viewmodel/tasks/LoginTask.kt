/*
 * Submits the email and password from the current login state snapshot, returning the raw result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.LoginViewModel

internal suspend fun loginTask(
    viewModel: LoginViewModel,
): Any? {
    val state = viewModel.stateFlow.value
    return viewModel.eventSignal.loginWithPassword(state.email, state.password)
}
