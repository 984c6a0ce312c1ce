package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ChatViewModel

suspend fun ChatMessageLoader(viewModel: ChatViewModel) =
    viewModel.sessionStore.checkBlockade(
        viewModel.state.value.chatBaseModel.toMemberId
    )
