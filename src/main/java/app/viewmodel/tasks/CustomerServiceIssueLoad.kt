/*
 * Loads customer-service issues of one status on the IO dispatcher, stores them in the list for
 * that status, and refreshes the search results when a search is active.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun customerServiceIssueLoad(
    viewModel: CustomerServiceViewModel,
    type: Int
) {
    val response = withContext(Dispatchers.IO) { viewModel.sessionStore.requestByStatus(type) }
    when (response.code) {
        200 -> {
            val list = response.data as List<IssueModel>?
            if (list != null) {
                // Type 1 fills the completed list, 3 the processing list and 99 the full list; any
                // other type stores nothing, yet the search filter below still runs on the list.
                when (type) {
                    1 -> viewModel._state.update { s -> s.copy(completedIssues = list) }
                    3 -> viewModel._state.update { s -> s.copy(processingIssues = list) }
                    99 -> viewModel._state.update { s -> s.copy(allIssues = list) }
                }
                if (viewModel.state.value.isSearch) {
                    // An issue matches only when its case name or case number equals the current
                    // search text exactly.
                    val filtered = list.filter { d ->
                        d.caseName == viewModel.state.value.searchText ||
                                d.caseNumber == viewModel.state.value.searchText
                    }
                    viewModel._state.update { it.copy(searchList = filtered) }
                }
            }
        }

        10007 -> {
            val manager = SessionManager.instance
            // Here expiry is reported through emit rather than through handleExpired.
            manager.emit(SessionExpiredEvent)
        }
    }
}
