/*
 * Renders one transaction record as a white rounded card whose two rows show the record's details.
 * The top row shows a trade-type label, the order number, an optional tag and the signed change
 * amount. The bottom row shows the creation time, an optional payment time and the remaining
 * balance. Every value is read from the given model, and a click hands that same model back
 * through onClick.
 */
package app.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rules.AmountFormatter
import com.py.hquc.hiwallet.model.RecordModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Locale
import app.rules.GeneralUtils

/**
 * Stateless: the card redraws only from model, so the caller owns the record and decides what a
 * click does.
 */
@Composable
fun RecordItem(model: RecordModel, onClick: (RecordModel) -> Unit) {
    // The clip and background are applied before clickableSingle wraps the modifier, so the tap
    // area keeps the rounded shape; the padding is added after the wrapper, so the padded inner
    // area also responds to taps.
    Column(
        modifier = GeneralUtils.clickableSingle(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White),
            action = { onClick(model) }
        ).padding(horizontal = 16.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Codes 3 and 9 share the transfer-in label and codes 4 and 10 share the
                // transfer-out label; 9 and 10 are told apart only by the tag drawn below. Any
                // code not listed, such as 8, leaves the label empty.
                val trade = when (model.tradeType) {
                    1 -> stringResource(R.string.buy_in_label)
                    2 -> stringResource(R.string.sell_out)
                    3, 9 -> stringResource(R.string.transfer_in)
                    4, 10 -> stringResource(R.string.transfer_out)
                    5 -> stringResource(R.string.system_recover)
                    6 -> stringResource(R.string.system_deduct)
                    7 -> stringResource(R.string.merchant_score)
                    11 -> stringResource(R.string.outer_recover)
                    12 -> stringResource(R.string.outer_deduct)
                    else -> ""
                }
                androidx.compose.material.Text(
                    text = trade,
                    color = AppColors.textPrimary,
                    style = AppTypography.labelTypography.body2,
                )
                androidx.compose.material.Text(
                    text = model.orderNumber,
                    color = AppColors.textPrimary,
                    style = AppTypography.labelTypography.body2,
                )
                // Only codes 9 and 10 get the external-account tag beside the order number.
                if (model.tradeType == 9 || model.tradeType == 10) {
                    Box(
                        modifier = Modifier
                            .background(AppColors.tagBackground, RoundedCornerShape(9.dp))
                            .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        androidx.compose.material.Text(
                            text = stringResource(R.string.external_account),
                            color = AppColors.textSecondary,
                            style = AppTypography.labelTypography.caption,
                        )
                    }
                }
            }
            // Odd codes 1 to 11 count as increases and show changeAmount unchanged in the increase
            // colour. Every other code, including unlisted ones, falls to the else branch.
            if (model.tradeType == 1 || model.tradeType == 3 || model.tradeType == 5 || model.tradeType == 7 || model.tradeType == 9 || model.tradeType == 11) {
                androidx.compose.material.Text(
                    text = AmountFormatter.format(model.changeAmount, 2),
                    color = AppColors.amountIncrease,
                    style = AppTypography.baseTypography.body1,
                )
            } else {
                // The amount is negated before formatting, so a tradeType of 2 with changeAmount
                // 50 is formatted from -50 and drawn in the primary text colour.
                androidx.compose.material.Text(
                    text = AmountFormatter.format(-model.changeAmount, 2),
                    color = AppColors.textPrimary,
                    style = AppTypography.baseTypography.body1,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // createTime is formatted with a four-digit year, two-digit month and day, and a
                // 24-hour clock to the second, using the device's default locale.
                androidx.compose.material.Text(
                    text = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(model.createTime),
                    color = AppColors.textSecondary,
                    style = AppTypography.baseTypography.caption,
                )
                // The payment-time hint needs all three conditions: the record is a buy-in (code
                // 1), it is not yet paid, and paymentTime is not 0. A value of 0 means no payment
                // time to show.
                if (model.tradeType == 1 && !model.isPayment && model.paymentTime != 0L) {
                    androidx.compose.material.Text(
                        text = stringResource(R.string.payment_time_content, SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(model.paymentTime)),
                        color = AppColors.paymentHint,
                        style = AppTypography.labelTypography.caption,
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                androidx.compose.material.Text(
                    text = stringResource(R.string.remain_balance),
                    color = AppColors.textSecondary,
                    style = AppTypography.baseTypography.caption,
                )
                // The balance is formatted with two as the second argument, the same as the change
                // amount, and is drawn in the secondary text colour.
                androidx.compose.material.Text(
                    text = AmountFormatter.format(model.balance, 2),
                    color = AppColors.textSecondary,
                    style = AppTypography.baseTypography.caption,
                )
            }
        }
    }
}
