package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ChatViewModel

/** Updates the member nickname for the current chat contact and returns the store's result. */
suspend fun chatSyncContinuation(viewModel: ChatViewModel) = viewModel.state.let { s ->
    viewModel.fileStore.updateMemberNickname(
        s.value.chatBaseModel.toMemberId,
        s.value.chatBaseModel.nickname,
    )
}
