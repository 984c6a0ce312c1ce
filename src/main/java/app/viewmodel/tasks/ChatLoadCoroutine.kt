/*
 * Calls imageStore.requestTrade with the current state's toMemberId and the given page, returning
 * its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.ChatViewModel

suspend fun chatLoadCoroutine(viewModel: ChatViewModel, page: Int) =
    viewModel.imageStore.requestTrade(viewModel.state.value.chatBaseModel.toMemberId, page)
