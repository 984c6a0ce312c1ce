/*
 * Refreshes the home wallet list off the main thread and stores it in state on success. A 200
 * response with null data leaves the previous walletList in place. Code 10007 goes to the session
 * manager, and every other code is ignored without setting an error.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent

suspend fun homeLoadContinuation2(
    viewModel: HomeViewModel,
) {
            val response = withContext(Dispatchers.IO) {
                homeRefreshTask(viewModel)
            }
            when (response.code) {
                200 -> {
                    val list = response.data as List<*>?
                    if (list != null) {
                        viewModel.state.update { it.copy(walletList = list) }
                    }
                }
                10007 -> AppContainer.sessionManager().handle(SessionExpiredEvent)
                else -> {}
            }
    }
