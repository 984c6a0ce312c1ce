/*
 * Draws one selectable time-period tab for record filtering. It has the same layout as the
 * pending-request period tab but is bound to a RecordFilterRequest state. It is highlighted with
 * the accent background and white text when the state's timeIndex equals this tab's index, and is
 * otherwise shown in the secondary colors. The PeriodModel supplies the label and decides whether
 * a calendar icon comes before it.
 */
package ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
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
import com.py.hquc.hiwallet.model.request.RecordFilterRequest
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography
import com.qiyi.hiwallet.R

class RecordPeriodTab(
    private val tabIndex: Int,
    private val state: MutableState<RecordFilterRequest>,
    private val period: PeriodModel
) {
    @Composable
    operator fun invoke(explicitReceiver: ColumnScope) {
        with(explicitReceiver) {
            // Reading state.value subscribes this tab to recomposition; for example, setting
            // timeIndex to 1 highlights the tab built with tabIndex 1 and unhighlights the rest.
            val selected = (state.value.timeIndex == tabIndex)
            Row(
                modifier = LayoutHelpers.rounded(9, Modifier.fillMaxSize())
                    .background(if (selected) AppColors.accent else AppColors.tabBackground),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An icon value of 0 means no icon; otherwise the calendar is drawn, swapped to
                // its selected variant when highlighted.
                if (period.icon != 0) {
                    Image(
                        imageVector = if (selected) ImageVector.vectorResource(R.drawable.ic_calendar3)
                        else ImageVector.vectorResource(R.drawable.ic_calendar),
                        contentDescription = if (selected) "ic_calendar3" else "ic_calendar",
                        modifier = Modifier.size(16.dp)
                    )
                }
                Text(
                    text = period.text,
                    color = if (selected) Color.White else AppColors.secondaryText,
                    style = AppTypography.typography.h3
                )
            }
        }
    }
}
