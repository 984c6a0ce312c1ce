/*
 * Draws a white bottom-sheet panel with a centered title row above a lazily built list of trade
 * types. The list content comes from TradeTypeListBuilder, which receives the items, the selected
 * model and the onSelect callback unchanged, so what each row shows and how a tap is reported are
 * decided there.
 */
package ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * Holds no state of its own: the current selection comes only from model, and a choice leaves only
 * through onSelect.
 */
@Composable
fun SelectTradeTypeSheet(
    list: List<Any>,
    model: SelectTradeTypeModel,
    onSelect: (Any) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Clip comes before background so the white fill takes the 9dp rounded top corners; in the
        // reverse order the background would be painted with square corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The header row has a fixed 48dp height, and the title is centered in both directions
            // within it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val other_trade = stringResource(id = R.string.other_trade)
                Text(
                    text = other_trade,
                    style = AppTypography.typography.h3.copy(fontSize = 16.sp),
                    color = AppColors.titleTextColor
                )
            }
            // A new TradeTypeListBuilder is created on every recomposition and passed as the
            // content lambda; its last argument, 0, is stored in flags.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = TradeTypeListBuilder(list, model, onSelect, 0)
            )
        }
    }
}
