/*
 * Renders one trade order as a card: a white, rounded column holding the quantity, an optional
 * unit price, the order number and fee, and the creation time with a split hint, then a divider
 * and a footer with payment icons and a buy or sell button. Data flows one way, from the
 * TradeOrderModel into Text and Image calls, and the only output is selectItem, called with the
 * same item when the button is tapped. A tradeType of 1 picks the buy colors and button, and any
 * other value picks the sell ones. currencyType and isSplit decide which rows and texts appear,
 * and no state is kept, so every recomposition recomputes each derived string.
 */
package app.ui.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search.CustomButtons.gradientButton
import theme.AppColors
import theme.AppTypography
import app.rules.AmountFormatter
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.qiyi.hiwallet.R
import java.text.SimpleDateFormat
import java.util.Locale

//<editor-fold desc="交易列表">
@Composable
fun TradeItem(
    item: TradeOrderModel,
    selectItem: (TradeOrderModel) -> Unit
) {
    // Clip comes before background so the white fill takes the 4dp rounded corners, and padding
    // comes last so it insets the content inside the filled area instead of adding a margin
    // outside it.
    val modifier = Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
        .background(color = Color.White)
        .padding(horizontal = 16.dp)
    // Any tradeType other than 1, including unknown codes, gets the sell color, which matches the
    // sell button chosen at the bottom of the card.
    val quantityColor = if (item.tradeType == 1) {
        AppColors.buyColor
    } else {
        AppColors.sellColor
    }
    // A 10sp copy of h3 is used for the label texts, while the unit price value further down keeps
    // the unscaled h3.
    val h3 = AppTypography.labelTypography.h3.copy(fontSize = 10.sp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.trade_available_quantity),
                    color = quantityColor,
                    style = h3
                )
                // A split order shows a range from the smallest allowed sub-amount up to the
                // remaining amount instead of the total amount.
                if (item.isSplit) {
                    // When minSubAmount is null the lower bound falls back by currency: 100.0 for
                    // currencyType 1 and 10.0 for every other type. For example, currencyType 2
                    // with a null minSubAmount and remainAmount 250 shows the formatted 10.0, a
                    // dash and the formatted 250.
                    val minAmount = item.minSubAmount
                        ?: if (item.currencyType == 1) 100.0 else 10.0
                    Text(
                        text = "${AmountFormatter.format(minAmount, 2)} - ${AmountFormatter.format(item.remainAmount, 2)}",
                        color = quantityColor,
                        style = AppTypography.valueTypography.body1
                    )
                } else {
                    // An order that is not split shows its full amount and never remainAmount,
                    // even if part of it has been taken.
                    Text(
                        text = AmountFormatter.format(item.amount, 2),
                        color = quantityColor,
                        style = AppTypography.valueTypography.body1
                    )
                }
            }
            // The unit price row is added only for currencyType 2, so for other currencies the
            // card is one row shorter.
            if (item.currencyType == 2) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.price_per_unit_label),
                        color = AppColors.detailText,
                        style = h3
                    )
                    Text(
                        text = AmountFormatter.format(item.amountPrice, 2),
                        color = AppColors.detailText,
                        style = AppTypography.labelTypography.h3
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.order_number_label),
                        color = AppColors.detailText,
                        style = AppTypography.labelTypography.caption
                    )
                    Text(
                        text = item.orderNumber,
                        color = AppColors.detailText,
                        style = AppTypography.valueTypography.caption,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.fee_label),
                        color = AppColors.detailText,
                        style = AppTypography.labelTypography.caption
                    )
                    val fee = item.fee
                    val feeAmount = item.feeAmount
                    // The fee text has four cases. Both values null gives an empty string, only
                    // feeAmount gives the amount alone, only fee gives the rate followed by " %",
                    // and both give amount(rate %). For example, feeAmount 1.5 with fee 0.3 shows
                    // the formatted 1.5 followed by the formatted 0.3 and " %" in parentheses.
                    val feeText = when {
                        fee == null && feeAmount == null -> ""
                        // In this branch feeAmount is already known to be non-null, because the
                        // first branch caught the case where both are null.
                        fee == null -> feeAmount?.let { AmountFormatter.format(it, 2) }.orEmpty()
                        feeAmount == null -> "${AmountFormatter.format(fee, 2)} %"
                        else -> "${AmountFormatter.format(feeAmount, 2)}(${AmountFormatter.format(fee, 2)} %)"
                    }
                    Text(
                        text = feeText,
                        color = AppColors.detailText,
                        style = AppTypography.valueTypography.caption,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A new SimpleDateFormat is built on every composition and uses the device locale.
                // DateFormat.format accepts either a Date or a Number of epoch milliseconds.
                Text(
                    text = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(item.createTime),
                    color = AppColors.hintText,
                    style = AppTypography.labelTypography.caption
                )
                // The hint follows the same isSplit flag that chose between the range and the full
                // amount in the top row.
                if (item.isSplit) {
                    Text(
                        text = stringResource(R.string.multiple_small_transactions_allows),
                        color = AppColors.hintText,
                        style = AppTypography.labelTypography.caption
                    )
                } else {
                    Text(
                        text = stringResource(R.string.restrict_block_full_transactions),
                        color = AppColors.hintText,
                        style = AppTypography.labelTypography.caption
                    )
                }
            }
        }
        // The divider sits inside the card's horizontal padding, so it stops 16dp short of each
        // edge.
        Divider(
            color = AppColors.divider,
            thickness = 1.dp
        )
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 0 marks a pay type without an icon
            val icons = item.payType.map {
                // Codes 1 to 4 map to drawables and every other code maps to the sentinel 0.
                // Calling distinct after mapping keeps one icon per method and at most one
                // sentinel, so a payType of [1, 1, 5, 7] becomes [bank card icon, 0].
                when (it) {
                    1 -> R.drawable.ic_bank_card2
                    2 -> R.drawable.ic_alipay
                    3 -> R.drawable.ic_wechatpay
                    4 -> R.drawable.ic_atm
                    else -> 0
                }
            }.distinct()
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (id in icons) {
                    // The sentinel is skipped because vectorResource needs a real drawable id.
                    // Icons appear in the order of their first appearance in payType.
                    if (id == 0) {
                        continue
                    }
                    Image(
                        modifier = Modifier.size(16.dp),
                        imageVector = ImageVector.vectorResource(id),
                        contentDescription = ""
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons invoke selectItem with the same item, and only the gradient and the
                // title differ, so the caller has to read item.tradeType to tell a buy from a
                // sell.
                if (item.tradeType == 1) {
                    // The buy gradient starts at buyColor, so the button matches the quantity text
                    // drawn in that same color at the top of the card.
                    gradientButton(
                        modifier = Modifier.width(56.dp)
                            .height(24.dp),
                        backgroundBrush = Brush.horizontalGradient(
                            listOf(
                                AppColors.buyColor,
                                AppColors.buyGradientEnd,
                            )
                        ),
                        cornerRadius = 4.dp,
                        title = stringResource(R.string.buy_in_label),
                        action = { selectItem(item) }
                    )
                } else {
                    // The sell gradient uses its own start and end colors rather than sellColor,
                    // so it does not have to match the quantity text.
                    gradientButton(
                        modifier = Modifier.width(56.dp)
                            .height(24.dp),
                        backgroundBrush = Brush.horizontalGradient(
                            listOf(
                                AppColors.sellGradientStart,
                                AppColors.sellGradientEnd,
                            )
                        ),
                        cornerRadius = 4.dp,
                        title = stringResource(R.string.sell_out),
                        action = { selectItem(item) }
                    )
                }
            }
        }
    }
}
//</editor-fold>
