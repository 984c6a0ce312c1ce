/*
 * Returns the result of calling fetchData on the view model's sessionStore.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel

suspend fun CustomerChatLoader(viewModel: CustomerChatViewModel) =
    viewModel.sessionStore.fetchData()
