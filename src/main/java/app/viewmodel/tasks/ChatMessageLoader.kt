/*
 * Calls delBlockade on blockadeApi with the toMemberId of the chat model in current state.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ChatViewModel

suspend fun ChatMessageLoader(viewModel: ChatViewModel) =
    viewModel.blockadeApi.delBlockade(
        viewModel.state.value.chatBaseModel.toMemberId
    )
