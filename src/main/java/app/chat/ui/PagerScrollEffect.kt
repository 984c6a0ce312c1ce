/*
 * Suspends while collecting the view model's effect flow, handing each effect to a
 * PagerScrollRunner for pagerState.
 */
package app.chat.ui

import androidx.compose.foundation.pager.PagerState
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel

suspend fun applyPagerScrollActionIndex(
    viewModel: MediaScrollableViewModel,
    pagerState: PagerState
) {
    viewModel.effectFlow.collect(PagerScrollRunner(pagerState))
}
