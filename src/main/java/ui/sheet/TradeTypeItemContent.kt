/*
 * Draws one selectable trade-type cell for a lazy list, looking the item up by index in types. A
 * cell counts as chosen when it equals selected, and that changes its border, background and text
 * colours. Tapping goes through clickableSingle to onSelect with that item. Selection state is
 * held by the caller, so the highlight only moves when the caller recomposes with a new selected.
 */
package ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import theme.AppColors
import theme.AppTypography

class TradeTypeItemContent(
    val types: List<SelectTradeTypeModel>,
    val selected: SelectTradeTypeModel?,
    val onSelect: (SelectTradeTypeModel) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = types[index]
        // The comparison uses equals, so a different instance with equal data also highlights.
        // When selected is null, no cell is highlighted.
        val isSelected = selected == item
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    color = if (isSelected) AppColors.Primary else AppColors.Border,
                    shape = RoundedCornerShape(4.dp)
                )
                .clickableSingle {
                    onSelect(item)
                }
                .background(color = if (isSelected) AppColors.PrimaryBackground else AppColors.Background)
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = item.label,
                style = AppTypography.body2,
                color = if (isSelected) AppColors.Primary else AppColors.SecondaryText
            )
        }
    }
}
