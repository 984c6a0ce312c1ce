/*
 * Renders one period tab as a row with an optional calendar icon followed by the period's text,
 * using the selected colours when selectedIndex equals this tab's index. Each instance is a
 * composable function of ColumnScope, so several can share one MutableState as tab contents.
 * Writing that state elsewhere recomposes them, and any tab whose index matches switches to the
 * highlighted look.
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
import com.qiyi.hiwallet.R
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

class PeriodTabContent(val index: Int,
                                val selectedIndex: MutableState<Int>,
                                val period: PeriodModel,) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Gives the same rounded, full-size cell as the other tab types, with a background that
        // follows the selection.
        val scope  = (LayoutHelpers.rounded(9, Modifier.fillMaxSize())).background(
            if (index == selectedIndex.value) AppColors.selectedTabBackground else AppColors.tabBackground
        )
        Row(
            modifier = scope,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = LayoutHelpers.horizontalArrangement(Alignment, Arrangement, 4.dp)
        ) {
            // period.icon acts only as an on/off flag: any non-zero value shows an icon, but the
            // drawable is always ic_calendar3 when selected and ic_calendar otherwise.
            if (period.icon != 0) {
                // The drawable's name also serves as the image's content description.
                val icLabel = if (index == selectedIndex.value) "ic_calendar3" else "ic_calendar"
                Image(
                    imageVector = ImageVector.vectorResource(if (index == selectedIndex.value) R.drawable.ic_calendar3 else R.drawable.ic_calendar),
                    contentDescription = icLabel,
                    modifier = Modifier.size(16.dp)
                )
            }

            Text(
                text = period.text,
                color = if (index == selectedIndex.value) Color.White else AppColors.tabText,
                style = AppTypography.typography.h3
            )
        }
    }

}
