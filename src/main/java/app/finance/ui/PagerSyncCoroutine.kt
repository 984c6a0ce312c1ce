/*
 * Realigns the pager with the record state's selected wallet. If the wallet on the current page
 * differs from walletInfo, it animates the pager to walletInfo's index in walletList.
 */
package app.finance.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.state.RecordUiState
import com.py.hquc.hiwallet.model.WalletModel

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun syncPagerToRecord(
    recordState: State<RecordUiState>,
    pagerState: PagerState
) {
    // getOrNull gives null when currentPage is past the end of walletList, and then nothing is
    // scrolled.
    val walletModel: WalletModel? = recordState.value.walletList
        .getOrNull(pagerState.currentPage) as WalletModel?

    walletModel?.let {
        val sameWallet = recordState.value.walletInfo == it

        if (!sameWallet && recordState.value.walletList.isNotEmpty()) {
            // Any exception thrown while finding the index or scrolling is printed and not
            // rethrown.
            try {
                val index = recordState.value.walletList.indexOf(
                    recordState.value.walletInfo
                )
                pagerState.animateScrollToPage(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
