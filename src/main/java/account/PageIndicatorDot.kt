/*
 * Draws a 6 dp round pager dot whose color shows whether pageIndex is the pager's current page.
 */
package account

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
import theme.AppColors

@Composable
fun ColumnScope.PageIndicatorDot(currencyType: Int, pageIndex: Int, pagerState: PagerState) {
    // Reading currentPage here makes the dot recompose whenever the pager's page changes.
    val isSelected = pageIndex == pagerState.currentPage
    // Selected dots use usdtColor for type 2 and primaryColor otherwise, type 1 included;
    // unselected dots are always mutedColor.
    val selectedColor = when (currencyType) {
        1 -> if (isSelected) AppColors.primaryColor else AppColors.mutedColor
        2 -> if (isSelected) AppColors.usdtColor else AppColors.mutedColor
        else -> if (isSelected) AppColors.primaryColor else AppColors.mutedColor
    }

    Box(
        modifier = Modifier
            .size(6.dp)
            .clip(CircleShape)
            .background(selectedColor)
    )
}
