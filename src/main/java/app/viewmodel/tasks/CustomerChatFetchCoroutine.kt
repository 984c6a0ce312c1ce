/*
 * Returns the result of sessionStore.loadRecentChats for the given id, unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

suspend fun customerChatFetchCoroutine(id: Int, viewModel: CustomerChatViewModel) =
    viewModel.sessionStore.loadRecentChats(id)
