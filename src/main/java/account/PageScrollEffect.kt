/*
 * Animates the pager to page whenever page changes, cancelling and restarting any unfinished
 * scroll.
 */
package account

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun PageScrollEffect(pagerState: PagerState, page: Int) {
    LaunchedEffect(page) {
        pagerState.animateScrollToPage(page)
    }
}
