/*
 * Renders one pending order as a card: a tappable summary block, an optional expiry line, a status
 * label and, when the order has sub-orders, an arrow that expands a list of child rows beneath the
 * card. MyPendingItem owns the only local state, the expanded flag, and hands each sub-order to
 * MyPendingChildItem together with the parent model, because the child reads the parent's trade
 * type to decide which timing lines to show. Taps flow outward through two callbacks: selectItem
 * for the whole order and onSubSelectItem for a single sub-order. All dates are epoch-millisecond
 * values formatted with the device's default locale and time zone.
 */
package app.ui.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.rules.AmountFormatter
import app.rules.clickableSingle
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Draws the card for item; selectItem fires when the summary block is tapped and onSubSelectItem
 * is forwarded unchanged to every child row, so the caller gets both kinds of selection without
 * knowing about the nesting.
 */
@Composable
fun MyPendingItem(
    item: PendingOrderModel,
    selectItem: (PendingOrderModel) -> Unit,
    onSubSelectItem: (PendingSubOrderModel) -> Unit
)
{
    // Expansion state is kept with remember, not rememberSaveable, so every card starts collapsed
    // and goes back to collapsed once it leaves the composition and is recreated.
    val isExpanded = remember { mutableStateOf(false) }
    // The outer column holds both the card body and the expanded child list, so children are
    // clipped by the same rounded corners and share the white background.
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp)).background(Color.White)
            .padding(bottom= 5.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Horizontal padding is applied here, not on the outer column, so the expanded child rows
        // below can run edge to edge with their own padding.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top) {
            // Only this inner column is tappable for selecting the order; the expiry and status
            // row sits outside it, so the expand arrow's taps never also select the order.
            Column(modifier = Modifier.fillMaxWidth().clickableSingle{
                selectItem(item)
            }.padding(vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                //交易类型
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically ) {
                    // A tradeType of 1 shows the buy label; every other value, including unknown
                    // ones, falls through to the sell label.
                    Text(
                        text = if (item.tradeType == 1) stringResource(R.string.buy_in_label) else stringResource(
                            R.string.sell_out
                        ),
                        color = AppColors.textPrimary,
                        style = AppTypography.regular.h3
                    )
                    //订单价格
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically ) {
                        // For a split order the text reads remaining over total, for example
                        // remainAmount 300 and amount 1000 give the formatted 300 then a slash
                        // then the formatted 1000; an order that is not split shows only the
                        // total.
                        Text(
                            text = if(item.isSplit) "${AmountFormatter.format(item.remainAmount, 2)}/${AmountFormatter.format(item.amount, 2)}" else AmountFormatter.format(item.amount, 2),
                            color =  if (item.tradeType == 1) AppColors.accent else AppColors.inactive,
                            style = AppTypography.hquDin.h3
                        )
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_right_arrow_2),
                            contentDescription = "ic_right_arrow_2",
                            modifier = Modifier.size(16.dp))
                    }
                }
                //单价
                if (item.currencyType == 2)
                {
                    // This unit-price row exists only when currencyType is 2; for any other value
                    // the column simply has one fewer entry and the 8 dp spacing closes up.
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically ) {
                        Text(
                            text = stringResource(R.string.price_per_unit_label),
                            color = AppColors.textPrimary,
                            style = AppTypography.regular.caption
                        )
                        Text(
                            text = AmountFormatter.format(item.amountPrice, 2),
                            color = AppColors.textPrimary,
                            style = AppTypography.regular.h3
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically ) {
                    //订单号
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically ) {
                        Text(
                            text = stringResource(R.string.order_number_label),
                            color = AppColors.textPrimary,
                            style = AppTypography.regular.caption
                        )
                        Text(
                            text = item.orderNumber,
                            color = AppColors.textPrimary,
                            style = AppTypography.hquDin.caption
                        )
                    }
                    //手续费
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically ) {
                        Text(
                            text = stringResource(R.string.fee_label),
                            color = AppColors.textPrimary,
                            style = AppTypography.regular.caption
                        )
                        // The fee is formatted to two decimals and joined with the percentage
                        // resource through the two_params template, so the fee is presented as a
                        // percentage rather than as an amount.
                        Text(
                            text = stringResource(R.string.two_params, AmountFormatter.format(item.fee, 2), stringResource(R.string.percentage)),
                            color = AppColors.textPrimary,
                            style = AppTypography.hquDin.caption
                        )
                    }
                }
                //日期
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically ) {
                    // SimpleDateFormat.format accepts a Number and treats it as milliseconds since
                    // the epoch, so createTime 0 would print as the start of 1970 shifted into the
                    // device time zone.
                    Text(
                        text = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()  ).format(item.createTime),
                        color = AppColors.textSecondary,
                        style = AppTypography.regular.caption
                    )
                    // This label depends on isSplit just as the amount text above does, so a split
                    // order shows both the remaining/total amount and the label allowing several
                    // small transactions.
                    Text(
                        text = if(item.isSplit) stringResource(R.string.multiple_small_transactions_allows) else stringResource(R.string.restrict_block_full_transactions),
                        color = AppColors.textSecondary,
                        style = AppTypography.regular.caption
                    )
                }

                // The divider sits inside the tappable column, so tapping on it also selects the
                // order.
                Divider(
                    color = AppColors.surface,
                    thickness = 1.dp ,
                )
                //有效期
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically ) {
                    // The expiry line shows only while expiredTime lies in the future and the
                    // status is 3 or 4; the clock is read only during composition, so the line
                    // does not disappear at the moment of expiry but only on the next
                    // recomposition.
                    if (item.expiredTime > System.currentTimeMillis() && (item.status == 3 || item.status == 4))
                    {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically ) {
                            Text(
                                text = stringResource(R.string.effective_time_label),
                                color = AppColors.info,
                                style = AppTypography.regular.caption
                            )
                            Text(
                                text = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()  ).format(item.expiredTime),
                                color = AppColors.info,
                                style = AppTypography.hquDin.caption
                            )
                        }
                    }
                    else{
                        // With no expiry text this weighted spacer takes the free width, so the
                        // status row is still pushed to the right edge instead of sitting at the
                        // start under SpaceBetween.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    //状态提示
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp) ) {
                        // Statuses 1, 3, 4 and 8 each get a label and colour; any other value
                        // renders no text, leaving only the arrow, if any, in this row.
                        when(item.status)
                        {
                            1->{ Text(text = stringResource(R.string.status_completed),
                                color =  AppColors.completed,style = AppTypography.hquDin.caption) }
                            3->{ Text(text = stringResource(R.string.status_pending),
                                color =  AppColors.pending,style = AppTypography.hquDin.caption) }
                            4->{ Text(text = stringResource(R.string.status_process),
                                color =  AppColors.processing,style = AppTypography.hquDin.caption) }
                            8->{ Text(text = stringResource(R.string.status_removed),
                                color =  AppColors.pending,style = AppTypography.hquDin.caption) }
                        }
                        //箭头显示
                        if (item.myOrderListVoList.count() > 0)
                        {
                            // The arrow icon reflects the current expanded state; both branches
                            // attach the same toggle, so a tap always flips it, and the icon and
                            // the child list below recompose together.
                            if (isExpanded.value)
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_up2),
                                    contentDescription = "ic_arrow_up",
                                    modifier= Modifier.size(16.dp).clickableSingle {
                                        isExpanded.value = (!isExpanded.value)
                                    }
                                )
                            else
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down2),
                                    contentDescription = "ic_arrow_down2",
                                    modifier =  Modifier.size(16.dp).clickableSingle {
                                        isExpanded.value = (!isExpanded.value)
                                    } )

                        }
                    }
                }
            }
        }

        // The non-empty check is repeated here alongside the flag because the flag can stay true
        // after the list becomes empty, and the list must then stay hidden.
        if (isExpanded.value && item.myOrderListVoList.count()>0)
        {
            // Children are emitted in list order without keys, so each child's remembered timer
            // state is tied to its position in the list and not to the sub-order's identity.
            item.myOrderListVoList.forEach {

                // The parent model is passed in with each sub-order because the child's
                // payment-time and countdown lines check parentModel.tradeType.
                MyPendingChildItem(item, it) { subOrder -> onSubSelectItem(subOrder) }

                // A divider follows every child, including the last one, so the expanded list
                // always ends with a line above the card's bottom padding.
                Divider(
                    color = AppColors.divider(),
                    thickness = 1.dp
                )

            }
        }

    }
}

/**
 * Draws one sub-order row on the surface background; tapping anywhere in the row calls selectItem
 * with this sub-order.
 */
@Composable
fun MyPendingChildItem(parentModel: PendingOrderModel ,item : PendingSubOrderModel,selectItem: (PendingSubOrderModel) -> Unit)
{
    // The tap handler is attached before the padding, so the padded edge of the row also responds
    // to taps.
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.surface).clickableSingle{
        selectItem(item)
    }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.order_number_label),
                    color = AppColors.textPrimary,
                    style = AppTypography.regular.caption
                )
                Text(
                    text = item.subOrderNumber,
                    color = AppColors.textPrimary,
                    style = AppTypography.hquDin.caption
                )
            }
            // The amount is always shown as the sub-order's own amount to two decimals, with no
            // split or remaining logic like the parent card.
            Text(
                text =  AmountFormatter.format( item.amount,2),
                color = AppColors.textPrimary,
                style = AppTypography.hquDin.body1
            )
        }
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom ) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Same epoch-millisecond formatting as the parent card, but in the hquDin style,
                // with a new SimpleDateFormat built on each recomposition.
                Text(
                    text = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()  ).format(item.createTime),
                    color = AppColors.textSecondary,
                    style = AppTypography.hquDin.caption
                )
                // The payment-time line needs all four conditions: a parent with tradeType 1, a
                // sub-order with status 1 whose isPayment is false, and a non-zero paymentTime; a
                // zero paymentTime hides the line instead of printing the epoch start.
                if (parentModel.tradeType == 1 && item.status == 1 && (!item.isPayment) && item.paymentTime != 0L)
                {

                    Text(
                        text = stringResource(R.string.payment_time_content, SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(item.paymentTime) ),
                        color = AppColors.accent,
                        style = AppTypography.hquDin.caption
                    )
                }
                // The countdown block appears only for tradeType 1 parents with status 4
                // sub-orders whose non-zero expiredTime is still in the future, judged at
                // composition time.
                if (parentModel.tradeType == 1 && item.status == 4 &&  item.expiredTime !=0L && item.expiredTime > System.currentTimeMillis() )
                {
                    // Both state holders are keyed on expiredTime, so a new expiry value resets
                    // the text to empty and visibility to true before the effect restarts.
                    val timeRemain = remember(item.expiredTime) { mutableStateOf("") }
                    val isShow = remember(item.expiredTime) { mutableStateOf(true) }
                    // The effect is keyed on the same expiredTime, so it is disposed and set up
                    // again whenever the expiry changes, and it receives the sub-order and both
                    // state holders it may update.
                    DisposableEffect(item.expiredTime, effect = DisposableTimerEffect(item, timeRemain, isShow, 0))
                    // While isShow is true the row shows the remittance label, a clock icon and
                    // whatever text timeRemain currently holds, which starts as an empty string.
                    if (isShow.value){
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.effective_remittance_time),
                                color = AppColors.accent,
                                style = AppTypography.hquDin.caption
                            )
                            Image(ImageVector.vectorResource(R.drawable.ic_clock),
                                "ic_clock",
                                modifier = Modifier.size(10.dp))
                            Text(
                                text = timeRemain.value,
                                color = AppColors.accent,
                                style = AppTypography.hquDin.caption
                            )
                        }

                    }

                }
            }
            // Sub-order statuses 1, 2 and 4 through 7 have labels, using a different set and
            // different colours from the parent card; 3 and any unlisted value show nothing on the
            // right.
            when(item.status)
            {
                1->{  Text(text = stringResource(R.string.status_completed),color =  AppColors.success,style = AppTypography.regular.caption) }
                2->{  Text(text = stringResource(R.string.status_cancel),color =  AppColors.textSecondary,style = AppTypography.regular.caption) }
                4->{  Text(text = stringResource(R.string.status_process),color =  AppColors.accent,style = AppTypography.regular.caption) }
                5->{  Text(text = stringResource(R.string.status_pay),color =  AppColors.accent,style = AppTypography.regular.caption) }
                6->{  Text(text = stringResource(R.string.self_canceled),color =  AppColors.textSecondary,style = AppTypography.regular.caption) }
                7->{  Text(text = stringResource(R.string.other_canceled),color =  AppColors.textSecondary,style = AppTypography.regular.caption) }
            }
        }
    }

}
