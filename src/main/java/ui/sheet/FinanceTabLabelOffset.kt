/*
 * Draws one rounded filter tab for a later group of labels, shifted four places into the same
 * list. Local position index stands for tab index + 4 in both the label lookup and the selection
 * check against query.value.statusIndex. The selected tab gets a primary background and white
 * text.
 */
package ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import theme.AppColors
import theme.AppTypography

@Composable
fun ColumnScope.FinanceTabLabelOffset(
    index: Int,
    query: MutableState<FinanceFilterRequest>,
    tabsString: List<String>
)
 {
    // With index 0 the tab matches statusIndex 4 and shows tabsString[4], and index 1 maps to 5,
    // so tabsString must hold at least index + 5 entries.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(9.dp))
            .background(if (query.value.statusIndex == index + 4) AppColors.primary else AppColors.tabUnselected)
    ) {
        Text(
            text = tabsString[index + 4],
            style = AppTypography.h3,
            color = if (query.value.statusIndex == index + 4) Color.White else AppColors.textGray
        )
    }
}
