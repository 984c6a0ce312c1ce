/*
 * Sends the memberId and nickname currently held in state to updateContactNickname on messageEvent
 * and returns that call's result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel

internal suspend fun editContactUserInfoSubmitCoroutine(viewModel: EditContactUserInfoViewModel) =
    viewModel.messageEvent.updateContactNickname(
        viewModel.state.value.userInfo.memberId,
        viewModel.state.value.userInfo.nickname
    )
