/*
 * Passes the current userInfo icon and nickname to toastHandler.updateProfile and returns its
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel

class EditUserInfoSaveJob(private val viewModel: EditUserInfoViewModel) {

    suspend fun run() = viewModel.toastHandler.updateProfile(
        viewModel.state.value.userInfo.icon,
        viewModel.state.value.userInfo.nickname,
    )
}
