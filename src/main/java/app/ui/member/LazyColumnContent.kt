/*
 * Fills a LazyListScope with one row per element, acting as the content lambda that a LazyColumn
 * calls. When kind is 0, data is read directly as a list. For any other kind, data is read as a
 * State<CUsedSelectUiState> and its accountList is used. In both branches, ListItemMapper and
 * LazyColumnItem are handed the same list, so the per-index content type and row content stay
 * aligned. The controller, view model, title and state are forwarded unchanged to every row.
 */
package app.ui.member

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

class LazyColumnContent(
    data: Any?,
    handler: CoroutineScope,
    viewModel: SavedStateViewModel,
    navController: NavHostController,
    title: String,
    state: MutableState<out Any?>,
    private val kind: Int
) : (LazyListScope) -> Unit {


    private val handler: CoroutineScope = handler
    private val viewModel: SavedStateViewModel = viewModel
    private val navController: NavHostController = navController
    private val title: String = title
    private val state: MutableState<out Any?> = state
    private val data: Any? = data
    /**
     * Only kind 0 is special-cased, so any other value takes the account-list branch. The row
     * content is built with item kind 0 or 1 to match the branch taken here.
     */
    override operator fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val items = data as List<Any?>
                // Passing key = null makes Compose key rows by index. Any per-row remembered state
                // therefore follows the position, not the element, when the list changes order.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListItemMapper(8, items, FetchPageContinuation.defaultContentType),
                    itemContent = LazyColumnItem(
                        items,
                        handler,
                        viewModel,
                        navController,
                        title,
                        state,
                        0
                    )
                )
            }

            else -> {
                // The State value is read when the list content is built. The row count and rows
                // are taken from the accountList of that snapshot.
                val accountList = (data as State<CUsedSelectUiState>).value.accountList
                scope.items(
                    count = accountList.size,
                    key = null,
                    contentType = ListItemMapper(9, accountList, FetchPageContinuation.defaultAccountContentType),
                    itemContent = LazyColumnItem(
                        accountList,
                        handler,
                        viewModel,
                        navController,
                        title,
                        state,
                        1
                    )
                )
            }
        }


    }
}
