/*
 * Draws one selectable status tab with a centered label, highlighted when the shared
 * pending-request state's statusIndex matches this tab's index. Its label is looked up by that
 * same index, so labels and tab indices must line up.
 */
package ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

class PendingStatusTab(
    private val tabIndex: Int,
    private val state: MutableState<MyPendingRequest>,
    private val labels: List<String>
) {
    @Composable
    operator fun invoke(explicitReceiver: ColumnScope) {
        with(explicitReceiver) {
            // Compared against statusIndex rather than timeIndex, so this tab follows the status
            // selection independently of the period tabs.
            val tabSelected = (state.value.statusIndex == tabIndex)
            Box(
                modifier = LayoutHelpers.rounded(
                    radius = 9,
                    modifier = Modifier.fillMaxSize()
                ).background(if (tabSelected) AppColors.accent else AppColors.tabBackground),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = labels[tabIndex],
                    color = if (tabSelected) Color.White else AppColors.secondaryText,
                    style = AppTypography.typography.h3
                )
            }
        }
    }
}
