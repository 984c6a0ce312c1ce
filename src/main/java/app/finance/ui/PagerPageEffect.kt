/*
 * Non-suspending callback that moves a pager to a fixed page by launching on the given scope,
 * since the scroll calls suspend. Kind 1 animates and every other kind jumps.
 */
package app.finance.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerPageEffect(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> scope.launch { pagerState.scrollToPage(page) }
            1 -> scope.launch { pagerState.animateScrollToPage(page) }
            else -> scope.launch { pagerState.scrollToPage(page) }
        }
    }
}
