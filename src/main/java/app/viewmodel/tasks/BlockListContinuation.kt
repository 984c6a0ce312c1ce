/*
 * Fetches the block list off the main thread and, on code 200, replaces blockList in the shared UI
 * state. Code 10007 is handed to the session manager, and any other code leaves the state
 * untouched.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer.sessionManager

/** Loads the block list on [Dispatchers.IO] and stores it in the UI state. */
@Suppress("UNCHECKED_CAST")
suspend fun BlockViewModel.loadBlockList() {
    val response = withContext(Dispatchers.IO) { loadBlock() }
    when (response.code) {
        // A null data payload skips the update, so the previous list stays.
        200 -> (response.data as List<BlockadeModel>?)?.let { loaded ->
            mutableState.update {
                it.copy(
                    blockList = loaded,
                )
            }
        }
        10007 -> sessionManager().handleSessionExpired(SessionExpiredEvent)
    }
}
