/*
 * This decides whether the pager sits at an edge where more media could be fetched. Mode 0 checks
 * the first page, and any other mode checks the last page.
 */
package app.chat.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.state.MediaScrollableUiState

class PagerNavigationCheck(
    private val pagerState: PagerState,
    private val pageItems: State<MediaScrollableUiState>,
    private val mode: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        val items = pageItems.value
        return when (mode) {
            // For example, page 0 of a 5-item list, not newest and not loading, gives true.
            0 -> pagerState.currentPage == 0 &&
                !items.isNewest &&
                !items.isLoading &&
                items.mediaList.isNotEmpty()

            else -> pagerState.currentPage + 1 == items.mediaList.size &&
                !items.isOldest &&
                !items.isLoading &&
                items.mediaList.isNotEmpty()
        }
    }
}
