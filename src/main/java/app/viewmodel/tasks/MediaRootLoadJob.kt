/*
 * Fetches media with mediaRootFetch on the IO dispatcher and merges oldList into the state's
 * mediaList. The isLoading flag is set before the fetch and cleared on every exit: a null
 * response, null data, an empty result, success or any error code.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.CustomerImageVideoModel
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import factory.SessionManager
import app.events.types.SessionExpiredEvent

class MediaRootLoadJob(
    private val viewModel: MediaRootViewModel,
    private val request: MediaRootRequest,
) {

    suspend fun run() {
        viewModel.state.update { it.copy(isLoading = true) }
        val rsp = withContext(Dispatchers.IO) { mediaRootFetch(viewModel, request) } ?: run {
            viewModel.state.update { it.copy(isLoading = false) }
            return
        }
        when (rsp.code) {
            200 -> {
                val models = (rsp.data as CustomerImageVideoModel?) ?: run {
                    viewModel.state.update { it.copy(isLoading = false) }
                    return
                }
                // When both lists are empty, isLast is set and mediaList is left unchanged.
                if (models.oldList.isEmpty() && models.newList.isEmpty()) {
                    viewModel.state.update { it.copy(isLast = true, isLoading = false) }
                    return
                }
                val all = viewModel.state.value.mediaList.toMutableList()
                // A chatHistoryId of 0 replaces mediaList with oldList; any other value appends
                // oldList to the existing items.
                if (request.chatHistoryId == 0) {
                    viewModel.state.update { it.copy(mediaList = models.oldList, isLoading = false) }
                    return
                }
                val list = all + models.oldList
                viewModel.state.update { it.copy(mediaList = list, isLoading = false) }
            }
            // Code 10007 emits SessionExpiredEvent without touching the list. Every other code is
            // ignored apart from the isLoading reset below.
            10007 -> SessionManager.instance.emit(SessionExpiredEvent)
            else -> {}
        }
        viewModel.state.update { it.copy(isLoading = false) }
    }
}
