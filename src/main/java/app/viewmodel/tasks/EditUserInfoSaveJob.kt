package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel

class EditUserInfoSaveJob(private val viewModel: EditUserInfoViewModel) {

    suspend fun run() = viewModel.messageEvents.updateProfile(
        icon = viewModel.state.value.userInfo.icon,
        nickname = viewModel.state.value.userInfo.nickname,
    )
}
