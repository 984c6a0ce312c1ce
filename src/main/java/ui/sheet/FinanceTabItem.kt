/*
 * Renders one period tab in the finance filter row, selected when the shared filter's timeIndex
 * equals this tab's index. A selected tab gets a primary background, the alternate calendar icon
 * and white text, while the others use the surface color and secondary text. Because the tab reads
 * filterState.value during composition, a change to timeIndex recomposes every tab that shares the
 * state.
 */
package ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.py.hquc.hiwallet.model.PeriodModel
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.qiyi.hiwallet.R
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

class FinanceTabItem(
    val tabIndex: Int,
    val filterState: MutableState<FinanceFilterRequest>,
    val period: PeriodModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(boxScope: ColumnScope) {
        // The background is chained after the modifier returned by LayoutHelpers.rounded, so it
        // applies on top of whatever that helper sets up.
        val itemModifier = LayoutHelpers.rounded(9, Modifier.fillMaxSize())
        val isSelected = filterState.value.timeIndex == tabIndex

        Row(
            modifier = itemModifier.background(if (isSelected) AppColors.primary else AppColors.surface),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The icon shows only when period.icon is nonzero. That value only gates display,
            // because the drawn vector is always one of the two calendar resources.
            if (period.icon != 0) {
                Image(
                    imageVector = if (isSelected) ImageVector.vectorResource(R.drawable.ic_calendar3) else ImageVector.vectorResource(
                        R.drawable.ic_calendar
                    ),
                    contentDescription = if (isSelected) "ic_calendar3" else "ic_calendar",
                    modifier = Modifier.size(16.dp)
                )
            }
            // The label comes straight from period.text, and only its color depends on selection.
            Text(
                text = period.text,
                color = if (isSelected) Color.White else AppColors.textSecondary,
                style = AppTypography.styles.h3
            )
        }
    }
}
