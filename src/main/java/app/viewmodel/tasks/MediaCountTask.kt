/*
 * Fetches image and video totals for one contact on the IO dispatcher and copies them into the
 * scrollable media view model's UI state.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.CustomerImageVideoTotalModel
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun mediaCountTask(
    viewModel: MediaScrollableViewModel,
    contactId: Int,
) {
    val result = withContext(Dispatchers.IO) { MediaScrollLoader(viewModel, contactId) }
    when(result.code) {
        200 -> {
            (result.data as CustomerImageVideoTotalModel?)?.let {
                // Only a 200 with a non-null body updates the counts, with photos taking
                // imageTotal and videos taking videoTotal; otherwise prior values remain.
                viewModel.uiState.update { uiState -> uiState.copy(photos = it.imageTotal, videos = it.videoTotal) }
            }
        }
        10007 -> {
            SessionManager.instance.emit(SessionExpiredEvent)
        }
    }
}
