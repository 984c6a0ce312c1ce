/*
 * Loads one page of media around a chat item and merges it into the media list kept in _state.
 * request.type chooses how the page is merged: 1 appends older items, 2 prepends newer items, and
 * 3 builds the first window around the current chat model. isLoading is raised before the IO call
 * and cleared at the end, whatever the response was. An empty page sets isOldest or isNewest
 * instead of changing the list.
 */
package app.viewmodel.tasks

import app.state.copy
import android.util.Log
import app.events.types.MediaPageLoaded
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.CustomerImageVideoModel
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun MediaScrollableViewModel.loadMediaPage(request: MediaRootRequest) {
    _state.update { it.copy(isLoading = true) }
    when (val response = withContext(Dispatchers.IO) { mediaScrollableFetchContinuation(this@loadMediaPage, request) } as BaseResponse<CustomerImageVideoModel>) {
        else -> {
            if (response.code == 200) {
                response.data?.let { model ->
                    when (request.type) {
                        1 -> {
                            // An empty older page marks the bottom end of the history, and the
                            // list is left as it is.
                            if (model.oldList.isEmpty()) {
                                Log.i("hiWalletTag", "isOldest = true")
                                _state.update { it.copy(isLoading = false, isOldest = true) }
                            } else {
                                val mediaList = state.value.mediaList.toMutableList()
                                // Older items go at the end, so [a, b] plus oldList [x] gives [a,
                                // b, x].
                                mediaList.addAll(model.oldList)
                                _state.update { it.copy(mediaList = mediaList, isLoading = false) }
                            }
                        }
                        2 -> {
                            if (model.newList.isEmpty()) {
                                Log.i("hiWalletTag", "isNewest = true")
                                _state.update { it.copy(isLoading = false, isNewest = true) }
                            } else {
                                val mediaList = state.value.mediaList.toMutableList()
                                // Newer items go at the front, so [a, b] plus newList [n1, n2]
                                // gives [n1, n2, a, b].
                                mediaList.addAll(0, model.newList)
                                _state.update { it.copy(mediaList = mediaList, isLoading = false) }
                                // The effect carries how many items were inserted at the front,
                                // which is 2 in that example.
                                _effect.emit(MediaPageLoaded(model.newList.size))
                            }
                        }
                        // Both end flags are checked separately, and the list is rebuilt even when
                        // either page is empty.
                        3 -> {
                            if (model.oldList.isEmpty()) {
                                Log.i("hiWalletTag", "isOldest = true")
                                _state.update { it.copy(isOldest = true) }
                            }
                            if (model.newList.isEmpty()) {
                                Log.i("hiWalletTag", "isNewest = true")
                                _state.update { it.copy(isNewest = true) }
                            }
                            // Newer items first, then the current chat item, then older items
                            val list = state.value.mediaList.toMutableList()
                            list.addAll(model.newList)
                            // The chat model sits between the newer and the older items, and a
                            // null one is skipped.
                            state.value.chatModel?.let { list.add(it) }
                            list.addAll(model.oldList)
                            _state.update { it.copy(mediaList = list, isLoading = false) }
                            _effect.emit(MediaPageLoaded(model.newList.size))
                        }
                    }
                }
            } else if (response.code == 10007) {
                SessionManager.instance.emit(SessionExpiredEvent)
            }
        }
    }
    // This runs for every completed call, including error codes, null data and unknown types, so
    // the loading flag does not stay set.
    _state.update { it.copy(isLoading = false) }
}
