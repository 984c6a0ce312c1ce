/*
 * Builds a registration request from the form values in the current state and returns the
 * repository's response without inspecting it.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.RegisterRequest
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel

suspend fun RegisterSubmit(viewModel: RegisterViewModel) : BaseResponse<*> {
    // The tradePwd and verifyCode state fields map to tradePassword and authCode in the request.
    return viewModel.registerRepository.register(RegisterRequest(
        nickname = viewModel.stateFlow.value.nickname,
        email = viewModel.stateFlow.value.email,
        password = viewModel.stateFlow.value.password,
        tradePassword = viewModel.stateFlow.value.tradePwd,
        authCode = viewModel.stateFlow.value.verifyCode
    ))
}
