/*
 * Draws one tab cell that always shows the fifth entry of labels, highlighted when the shared
 * selectedIndex holds 4. Each instance is a composable function of ColumnScope, so it can fill any
 * slot that expects such content.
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
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

class FixedTabLabelContent(
    val labels: List<String>,
    val selectedIndex: MutableState<Int>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Compares against the fixed value 4 rather than a per-tab index, so the selected colour
        // appears only while selectedIndex is 4.
        val scope  = (LayoutHelpers.rounded(9, Modifier.fillMaxSize()))
       .background(
            if (4 == selectedIndex.value) AppColors.selectedTabBackground else AppColors.tabBackground
        )
        Box(
            modifier = scope,
            contentAlignment = Alignment.Center,
        ) {
            // labels must hold at least five entries, or labels[4] throws
            // IndexOutOfBoundsException.
            Text(
                text = labels[4],
                color = if (4 == selectedIndex.value) Color.White else AppColors.tabText,
                style = AppTypography.typography.h3
            )
        }
    }

}
