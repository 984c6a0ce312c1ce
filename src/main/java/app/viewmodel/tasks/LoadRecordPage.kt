/*
 * Loads one page of records and sets the loading flag while the request runs on the IO dispatcher.
 * A successful response either replaces or extends the accumulated list, and also stores the next
 * page and the last-page flag. Code 10007 signals session expiry.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.BaseListResponse
import com.py.hquc.hiwallet.model.request.RecordRequest
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

class LoadRecordPage(
    private val viewModel: RecordViewModel,
    private val request: RecordRequest
) {
    suspend operator fun invoke() {
        viewModel.state.update { it.copy(isLoading = true) }

        val response = withContext(Dispatchers.IO) {
            viewModel.filterRepository.fetchRecords(request)
        }

        when (response.code) {
            200 -> {
                (response.data as BaseListResponse<*>?)?.let {
                    val list = it.list
                    val updatedList = viewModel.state.value.recordsList
                        .toMutableList()
                        .apply {
                            // Page 1 is a fresh load, so earlier records are dropped. With 20
                            // items held and 10 arriving, page 1 leaves 10 and page 2 leaves 30.
                            if (request.page == 1) clear()
                            addAll(list)
                        }

                    viewModel.state.update { state ->
                        state.copy(
                            isLoading = false,
                            recordsList = updatedList,
                            page = it.nextPage,
                            isLastPage = it.isLastPage
                        )
                    }
                }
            }

            10007 -> AppContainer.getSessionManager().dispatch(SessionExpiredEvent)
        }
        // Clearing the flag again covers 10007, other codes and a null payload, none of which
        // reach the success branch.
        viewModel.state.update { it.copy(isLoading = false) }
    }
}
