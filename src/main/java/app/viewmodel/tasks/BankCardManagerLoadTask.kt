package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel

internal suspend fun bankCardManagerLoadTask(
    viewModel: BankCardManagerViewModel,
): Any? {
    return viewModel.accountRepository.fetchAppConfig()
}
