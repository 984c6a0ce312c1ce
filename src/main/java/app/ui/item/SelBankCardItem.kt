package app.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import com.py.hquc.hiwallet.model.BankCardModel
import theme.AppColors
import theme.AppTypography

/** A bank card row of the pay/receive lists, ticked when it is [selected]. */
@Composable
fun selBankCardItem(card: BankCardModel, selected: BankCardModel, onClick: () -> Unit) {
    val isSelected = card.id == selected.id
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(card.bankName, color = AppColors.titleText, style = AppTypography.typography.h3)
            Text("${card.accountName} ${card.bankAccount}", color = AppColors.textSecondary, style = AppTypography.typography.caption)
        }
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (isSelected) AppColors.primary else Color.White)
                .border(1.dp, if (isSelected) AppColors.primary else AppColors.divider, RoundedCornerShape(8.dp))
                .padding(8.dp)
        )
    }
}
