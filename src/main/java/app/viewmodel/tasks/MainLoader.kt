/*
 * Fetches wallet info through the main view model's chatStore.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MainViewModel

suspend fun MainLoader(viewModel: MainViewModel) =
    viewModel.chatStore.fetchWalletInfo()
