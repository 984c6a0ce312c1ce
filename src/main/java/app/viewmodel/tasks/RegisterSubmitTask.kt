package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RegisterViewModel

suspend fun registerSubmitTask(viewModel: RegisterViewModel) =
    viewModel.registerRepository.loginWithPassword(
        viewModel.stateFlow.value.email,
        viewModel.stateFlow.value.password
    )
