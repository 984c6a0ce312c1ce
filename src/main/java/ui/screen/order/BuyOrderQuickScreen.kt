/*
 * Renders a read-only detail screen for one quick buy order. Every value comes from the
 * quickOrderModel inside OrderViewModel's state flow, and the screen recomposes whenever that flow
 * emits. A fixed title bar sits above a scrollable area that holds two white rounded cards. The
 * first card shows the bought currency, amount, fiat price, fee and changed amount. The second
 * shows the order number, creation time and two actions. The order number goes back to the view
 * model through sendOrderText, and navigation goes through rootController, either popping the back
 * stack or opening the "customer_service" route.
 */
package ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.search.LabelValueNoBgRow
import app.search.LabelValueRow
import app.search.baseV2TitleBar
import theme.AmountTypography
import theme.AppTypography
import theme.DividerColor
import theme.TextPrimaryColor
import theme.TextSecondaryColor
import app.rules.AmountFormatter
import app.rules.clickableSingle
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The OrderViewModel's stateFlow must already carry the order to show, because every field below
 * is read straight from uiState.quickOrderModel with no loading or empty branch.
 */
@Composable
fun BuyOrderQuickScreen(
    rootController: NavHostController,
    viewModel: OrderViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    // The context is captured here during composition because the copy-icon click lambda runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // collectAsState subscribes to the StateFlow and starts from its current value, so each
    // emission recomposes the whole screen with the latest quickOrderModel.
    val uiState by viewModel.stateFlow.collectAsState()

    var lastStatus: Int? = null
    // remember keeps this state holder across recompositions; it starts as an empty string and the
    // effect below sets it back to empty.
    val timeStr = remember { mutableStateOf("") }

    // Resets the status text whenever the order status changes
    DisposableEffect(uiState.quickOrderModel.status) {
        // The effect is keyed on the status, so Compose runs this block again each time the status
        // value changes between compositions; the comparison copies the new status into lastStatus
        // before clearing timeStr.
        if (lastStatus != uiState.quickOrderModel.status) {
            lastStatus = uiState.quickOrderModel.status
            timeStr.value = ""
        }

        // This runs before each keyed rerun and when the screen leaves composition, and it sets
        // lastStatus back to null.
        onDispose {
            lastStatus = null
        }
    }

    // The outer column has 16 dp side padding; the title bar stays fixed while the inner column
    // takes the remaining height through weight(1f) and scrolls by itself.
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 24.dp, start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {

        // The back action pops one entry off rootController's stack, which is the same action as
        // the back-to-match-order button at the bottom.
        baseV2TitleBar(
            title = stringResource(id = R.string.order_detail_label),
            onBackAction = { rootController.popBackStack() }
        )
        // This spacer sits between the fixed title bar and the scrollable content, where spacedBy
        // keeps the cards 8 dp apart.
        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
        // 中部：内容
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            //金额组件
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color.White)
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // In this 56 dp header row of the amount card, SpaceBetween pushes the currency
                // label and icon to the left edge and the formatted amount to the right edge.
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        // The label is filled into two_params from the buy-in text and a currency
                        // name: currencyType 1 gives "CNYT", 2 gives "USDT(TRC20)", and any other
                        // value leaves the currency slot as an empty string.
                        Text(
                            text = stringResource(
                                R.string.two_params,
                                stringResource(R.string.buy_in_label),
                                when (uiState.quickOrderModel.currencyType) {
                                    1 -> {
                                        "CNYT"
                                    }

                                    2 -> {
                                        "USDT(TRC20)"
                                    }
                                    else -> {
                                        ""
                                    }

                                }
                            ),
                            color = TextPrimaryColor,
                            style = AppTypography.h2
                        )
                        // The same currencyType switch as the label resolves here to a drawable
                        // id, with 0 marking the no-icon case for unknown types.
                        val currencyIcon = when (uiState.quickOrderModel.currencyType) {
                            1 -> R.drawable.ic_cnyt2
                            2 -> R.drawable.ic_usdt2
                            else -> 0
                        }
                        // The Image is skipped entirely for unknown types, because vectorResource
                        // cannot load resource id 0.
                        if (currencyIcon != 0) {
                            Image(
                                imageVector = ImageVector.vectorResource(id = currencyIcon),
                                contentDescription = "",
                                modifier = androidx.compose.ui.Modifier.size(20.dp)
                            )
                        }
                    }
                    // The amount is formatted by AmountFormatter with 2 as its second argument,
                    // the same call used for every money value on this screen.
                    Text(
                        text = AmountFormatter.format(uiState.quickOrderModel.amount, 2),
                        color = TextPrimaryColor,
                        style = AmountTypography.h1
                    )
                }
                // Each row in both cards is followed by a 1 dp divider in DividerColor.
                androidx.compose.material.Divider(color = DividerColor, thickness = 1.dp)
                // This array is spread into two_params below as its two arguments, in order: the
                // rmb label and then the formatted fiat amount.
                val params = arrayOf(stringResource(
                    id = R.string.rmb
                ),AmountFormatter.format(uiState.quickOrderModel.fiatMoney, 2))
                // The amount-to-pay row puts the label on the left and the combined
                // currency-and-amount string on the right.
                LabelValueRow(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    leftText = stringResource(id = R.string.need_pay_dollar),
                    rightText = stringResource(R.string.two_params, *params),

                    )
                androidx.compose.material.Divider(color = DividerColor, thickness = 1.dp)

                //手续费
                val fee = uiState.quickOrderModel.fee
                // Both fee values are nullable and each can be missing on its own, so the text
                // below picks among four cases.
                val feeAmount = uiState.quickOrderModel.feeAmount

                // If neither value is present, the fee text is empty. If only feeAmount is
                // present, it shows the formatted amount. If only fee is present, it shows the
                // formatted rate followed by " %". If both are present, it shows the amount with
                // the rate in parentheses: for example, feeAmount 3 and fee 0.5 render as the
                // formatted 3, then "(", then the formatted 0.5, then " %)". The !! in the last
                // branch cannot throw, because the earlier branches handle every case where either
                // value is null.
                val feeText = if (fee == null && feeAmount == null){
                   ""
                } else if (fee == null && feeAmount != null){
                    "${AmountFormatter.format(feeAmount, 2)}"
                } else if (fee != null && feeAmount == null){
                    "${AmountFormatter.format(fee, 2)} %"
                } else {
                    "${AmountFormatter.format(feeAmount!!, 2)}(${AmountFormatter.format(fee!!, 2)} %)"
                }

                // The fee row shows the fee label on the left and the four-case feeText on the
                // right; an empty feeText leaves the value side blank.
                LabelValueRow(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    leftText = stringResource(id = R.string.fee_label),
                    rightText =feeText
                )
                androidx.compose.material.Divider(color = DividerColor, thickness = 1.dp)

                // 增加金额
                LabelValueRow(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    leftText = stringResource(id = R.string.increase_amount_label),
                    rightText = AmountFormatter.format(uiState.quickOrderModel.changeAmount, 2)
                )
                androidx.compose.material.Divider(color = DividerColor, thickness = 1.dp)
            }// 订单详情组件
            // The order-details card is styled like the amount card: white background, 9 dp
            // rounded corners and 8 dp bottom padding.
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color.White)
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // This 40 dp heading row uses the secondary text color and reuses the
                // order_detail_label string from the title bar.
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.order_detail_label),
                        color = TextSecondaryColor,
                        style = AppTypography.h3
                    )
                }
                androidx.compose.material.Divider(
                    color = DividerColor,
                    thickness = 1.dp
                )

                // 交易单号
                LabelValueNoBgRow(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    leftText = stringResource(id = R.string.trade_number_title),
                    rightText = uiState.quickOrderModel.orderNumber,
                    rightIconRes = R.drawable.ic_copy2,
                    onRightIconClick = {
                        uiState.quickOrderModel.orderNumber.let { txt ->
                            if (txt.isNotEmpty()) {
                                // This call runs only when the order number is non-empty, and it
                                // passes the context captured at the top of the composable
                                // together with the text to the view model.
                                viewModel.sendOrderText(context, txt)
                            }
                        }
                    }
                )
                androidx.compose.material.Divider(color = DividerColor, thickness = 1.dp)

                //交易日期
                val dateStr = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
                    .format(uiState.quickOrderModel.createTime)
                // dateStr formats createTime with the pattern "yyyy.MM.dd HH:mm:ss", giving a
                // dot-separated four-digit year, month and day followed by 24-hour time with
                // seconds. It uses the default locale, and a new formatter is built on every
                // composition.
                LabelValueRow(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    leftText = stringResource(id = R.string.trade_date),
                    rightText = dateStr
                )
                // In the bottom action row, SpaceAround gives both buttons equal space on either
                // side. Each button is a Row made clickable by passing a bare Modifier and its
                // action to clickableSingle.
                androidx.compose.material.Divider(color = DividerColor, thickness = 1.dp)

                //返回匹配订单/遇到问题
                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 返回匹配订单按钮
                    androidx.compose.foundation.layout.Row(
                        modifier = clickableSingle(androidx.compose.ui.Modifier, action = {
                            rootController.popBackStack()
                        }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The back-to-match-order button pops the back stack, the same action as
                        // the title bar's back arrow, so both leave this screen the same way.
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_exit),
                            contentDescription = "ic_exit",
                            modifier = androidx.compose.ui.Modifier.size(16.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.back_to_match_order),
                            color = TextPrimaryColor,
                            style = AppTypography.button
                        )
                    }

                    // 遇到问题按钮

                    androidx.compose.foundation.layout.Row(
                            modifier = clickableSingle(
                                androidx.compose.ui.Modifier,
                                action = { rootController.navigate("customer_service") }
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // The problem button navigates by the route string "customer_service".
                            // That route must match a destination registered on rootController's
                            // graph, or navigate throws.
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_question),
                                contentDescription = "ic_question",
                                modifier = androidx.compose.ui.Modifier.size(16.dp)
                            )
                            // The button text uses the same TextPrimaryColor and button typography
                            // as the back-to-match-order action, so the two actions look alike.
                            Text(
                                text = stringResource(id = R.string.encounter_problems),
                                color = TextPrimaryColor,
                                style = AppTypography.button
                            )
                        }

                    }
                }
            }
        }
    }
