/*
 * Draws one 6 dp circular pager dot whose colour shows whether its index is the current page, with
 * the active colour chosen by the wallet's currency type.
 */
package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.py.hquc.hiwallet.model.WalletModel
import theme.ActiveColor
import theme.InactiveColor
import theme.SecondaryActiveColor

@Composable
fun ColumnScope.PageIndicatorDot(
    wallet : WalletModel,
    index: Int,
    pagerState: PagerState
) {
    // Reading pagerState.currentPage during composition makes the dot recompose when the page
    // changes.
    Box(
        modifier = Modifier.size(6.dp).clip(CircleShape)
            .background(
            when (wallet.currencyType){
                1 -> if (index == pagerState.currentPage) ActiveColor else InactiveColor
                // Only type 2 uses SecondaryActiveColor, so type 2 at index 1 on page 1 gives that
                // colour while any other type gives ActiveColor. Non-current dots are always
                // InactiveColor.
                2 -> if (index == pagerState.currentPage) SecondaryActiveColor else InactiveColor
                else -> if (index == pagerState.currentPage) ActiveColor else InactiveColor
            }
        )
    )
}
