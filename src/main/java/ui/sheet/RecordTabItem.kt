/*
 * Renders one status tab for the record filter, centering the label taken from the filter's list
 * at tabIndex and highlighting it when statusIndex equals tabIndex.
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
import com.py.hquc.hiwallet.model.RecordFilterModel
import com.py.hquc.hiwallet.model.request.RecordFilterRequest
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

class RecordTabItem(val filterState: MutableState<RecordFilterRequest>, val tabIndex: Int) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(boxScope: ColumnScope) {
        // Reading filterState.value during composition makes this tab recompose whenever
        // statusIndex or the list changes.
        val isSelected = filterState.value.statusIndex == tabIndex
        Box(
            modifier = LayoutHelpers.rounded(9, Modifier.fillMaxSize())
                .background(if (isSelected) AppColors.primary else AppColors.surface),
            contentAlignment = Alignment.Center
        ) {
            // tabIndex must be a valid index into list, and the element there must be a
            // RecordFilterModel, or the lookup or the cast throws.
            Text(
                text = (filterState.value.list[tabIndex] as RecordFilterModel).text,
                color = if (isSelected) Color.White else AppColors.textSecondary,
                style = AppTypography.styles.h3
            )
        }
    }
}
