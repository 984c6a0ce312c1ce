/*
 * Suspends until the pager finishes an animated scroll to targetPage, so it must be called from a
 * coroutine.
 */
package app.finance.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollPagerToPage(pagerState: PagerState, targetPage: Int) {
    pagerState.animateScrollToPage(targetPage)
}
