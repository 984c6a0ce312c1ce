/*
 * Renders one chat order as a clickable 48dp row with two lines: the order-number label, sub-order
 * number and formatted amount on top, then the creation date and a status label below. A tap
 * passes the same model back through onSelect, wrapped by GeneralUtils.clickableSingle. The status
 * code chooses both the label text and its colour in two separate when blocks, so a new status
 * needs an entry in each.
 */
package app.ui.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rules.AmountFormatter
import theme.AppColors
import theme.AppTypography
import com.py.hquc.hiwallet.model.ChatOrderModel
import com.qiyi.hiwallet.R
import java.text.SimpleDateFormat
import java.util.Locale
import app.rules.GeneralUtils

@Composable
fun ChatOrderItem(
    model: ChatOrderModel,
    onSelect: (ChatOrderModel) -> Unit
) {
    val typeText = AppTypography.Regular
    val typeInter = AppTypography.Numeric
    // Padding is added after the click modifier, so the whole 48dp area, padding included, takes
    // taps; 5dp top and bottom leave 38dp for both lines and their 1dp gap.
    Column(
        modifier = GeneralUtils.clickableSingle(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            action = { onSelect(model) }
        ).padding(horizontal = 16.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.order_number_label),
                    color = AppColors.TextPrimary,
                    style = typeText.caption
                )
                Text(
                    model.subOrderNumber,
                    color = AppColors.TextPrimary,
                    style = typeInter.caption
                )
            }
            // SpaceBetween in the outer row pushes the amount to the right edge, with the label
            // and number group kept on the left.
            Text(
                AmountFormatter.formatAmount(model.amount, 2),
                color = AppColors.TextPrimary,
                style = typeInter.body1
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // A new SimpleDateFormat is built on every recomposition with the device locale,
            // giving a four-digit year, month and day joined by hyphens.
            val formatter =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(model.createTime)
            Text(
                formatter,
                color = AppColors.TextSecondary,
                style = typeInter.caption
            )
            // Status 3 and any unlisted code fall through to the same in-progress label as 4.
            val text = when (model.status) {
                1 -> stringResource(R.string.status_completed)
                2 -> stringResource(R.string.status_cancel)
                6 -> stringResource(R.string.self_canceled)
                7 -> stringResource(R.string.other_canceled)
                4 -> stringResource(R.string.status_process)
                5 -> stringResource(R.string.status_pay)
                else -> stringResource(R.string.status_process)
            }
            // Codes 1, 2, 6 and 7 get their own colours; 4, 5 and all others use Primary, so
            // status 5 shows the pay label in Primary.
            val color = when (model.status) {
                1 -> AppColors.Success
                2 -> AppColors.TextSecondary
                6 -> AppColors.TextSecondary
                7 -> AppColors.TextSecondary
                else -> AppColors.Primary
            }
            Text(
                text = text,
                color = color,
                style = typeText.caption
            )
        }
    }
}
