/*
 * Renders a completed-order summary from an OrderModel that was saved as JSON under the key
 * "buy_completed" in the saved-state view model. A one-time effect decodes that JSON with Gson
 * into Compose state. The first frame therefore shows a default OrderModel, and the whole layout
 * recomposes once the decoded model is assigned. Below a header sit a scrolling stack of three
 * white cards (amounts, payment methods and order details) and a fixed row of two navigation
 * buttons. Copy actions in the cards write to the system clipboard through the context of this
 * composition, and the navigation controller is used only by the bottom buttons.
 */
package ui.screen.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.icu.util.Calendar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.rules.AmountFormatter
import app.search.CustomButtons
import app.search.CurrencyTypeDisplayTextView
import app.search.CustomRowView
import app.ui.item.NoRoundedPaymentSettingItem
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.OrderModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import java.text.SimpleDateFormat
import java.util.Locale
import theme.AppColors
import theme.AppTypography
import modifiers.LayoutHelpers

/**
 * Stateless apart from the remembered order; savedStateViewModel must already hold the
 * "buy_completed" entry before this screen is composed, or the screen keeps showing the defaults
 * of OrderModel().
 */
@Composable
fun PendingBuyOrderCompletedScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel
) {
    // Captured once here so the clipboard lambdas below can reach the system service without
    // reading a composition local inside a click handler.
    val context = LocalContext.current
    // Held in remember so the decoded order survives recomposition; reassigning it is what
    // triggers the screen to redraw with real values.
    var dataModel by remember { mutableStateOf(OrderModel()) }

    // Keyed on Unit, so decoding runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Gson returns null for a null or empty JSON input, which is why the result is checked
        // before it replaces the default model.
        val resultData =
            Gson().fromJson(savedStateViewModel.getSavedValue("buy_completed"), OrderModel::class.java)
        // On null, the default OrderModel stays in place, so every row still renders, just with
        // default field values.
        if (resultData != null) {
            dataModel = resultData
        }
    }

    // 页屏幕背景
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.lineColor)
    ) {
        // Fills the screen and stacks header, scrolling content and button row with 16dp gaps
        // between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // 页面标题栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .background(AppColors.headerBackground)
                    .padding(start = 24.dp, end = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.pending_order_success),
                    color = Color.White,
                    style = AppTypography.titles().h2,
                )
                // The icon size is fixed at 40dp so the header height of 72dp holds regardless of
                // the drawable's own size.
                Image(
                    ImageVector.vectorResource(R.drawable.ic_success2),
                    contentDescription = "ic_success2",
                    modifier = Modifier.size(40.dp)
                )
            }

            // weight(1f) gives this column all height left between the header and the button row,
            // so the buttons stay pinned at the bottom while only the cards scroll.
            Column (
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 8.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ){
                // Amount card: clip comes before background so the white fill follows the 9dp
                // rounded corners.
                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(Color.White).padding(bottom = 8.dp), verticalArrangement = Arrangement.Top) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(stringResource(R.string.buy_in_label), color = AppColors.primaryText, style = AppTypography.titles().h2)
                            CurrencyTypeDisplayTextView(dataModel.currencyType)
                            // Only currencyType 1 and 2 get an icon; any other value leaves just
                            // the label and the currency text, with no placeholder.
                            when (dataModel.currencyType) {
                                1 -> Image(ImageVector.vectorResource(R.drawable.ic_cnyt2), contentDescription = "", modifier = Modifier.size(20.dp))
                                2 -> Image(ImageVector.vectorResource(R.drawable.ic_usdt2), contentDescription = "", modifier = Modifier.size(20.dp))
                            }
                        }

                        // The headline amount is formatted to the same precision (2) as every
                        // other numeric row on this card.
                        Text(AmountFormatter.format(dataModel.amount, 2), color = AppColors.primaryText, style = AppTypography.amounts().h1)
                    }
                    Divider(thickness = 1.dp, color = AppColors.dividerColor)
                    // The unit price row appears only when currencyType is 2; for type 1 or any
                    // other value the card goes straight to the split or deduction rows.
                    when(dataModel.currencyType) {
                        2 -> {
                            CustomRowView(modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .padding(horizontal = 16.dp), keyText = stringResource(
                                    R.string.price_per_unit_label),  valueText = AmountFormatter.format(dataModel.amountPrice, 2))
                            Divider(thickness = 1.dp, color = AppColors.lineColor)
                        }
                    }
                    // The minimum-amount row needs both isSplit to be true and minSubAmount to be
                    // non-null; if either fails, the row and its divider are skipped together.
                    if (dataModel.isSplit) {
                        dataModel.minSubAmount?.let {
                            CustomRowView(modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .padding(horizontal = 16.dp), keyText = stringResource(
                                R.string.min_price_per_unit),  valueText = AmountFormatter.format(it.toDouble(), 2))
                            Divider(thickness = 1.dp, color = AppColors.lineColor)
                        }
                    }
                    // The value is built from the two_params format string, with the rmb label as
                    // its first argument and the formatted fiatMoney as its second.
                    CustomRowView(modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp), keyText = stringResource(
                            R.string.expect_deduct_dollar),  valueText = stringResource(R.string.two_params, stringResource(R.string.rmb), AmountFormatter.format(dataModel.fiatMoney, 2)))
                    Divider(thickness = 1.dp, color = AppColors.lineColor)
                    // fee is shown as a number with " %" appended after formatting, so the model's
                    // fee is displayed as a percentage value and not as a money amount.
                    CustomRowView(modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp), keyText = stringResource(
                        R.string.fee_label),  valueText = AmountFormatter.format(dataModel.fee, 2) + " %")
                    Divider(thickness = 1.dp, color = AppColors.lineColor)
                    // changeAmount is shown without any currency label, unlike the deduction row
                    // above it.
                    CustomRowView(modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp), keyText = stringResource(
                            R.string.expect_increase_amount),  valueText = AmountFormatter.format(dataModel.changeAmount, 2))
                    Divider(thickness = 1.dp, color = AppColors.lineColor)
                }

                // 交易方式
                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(Color.White).padding(bottom = 8.dp), verticalArrangement = Arrangement.Top) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(stringResource(R.string.trade_method), color = AppColors.secondaryText, style = AppTypography.titles().h3)
                    }
                    Divider(thickness = 1.dp, color = AppColors.dividerColor)

                    // One row plus divider per payment entry; an empty payment list leaves this
                    // card with only its title and header divider.
                    dataModel.payment.forEach { item ->
                        NoRoundedPaymentSettingItem(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .padding(horizontal = 16.dp),
                            type = 1,
                            paymentSetting = item,
                            onSettingClick = { text ->
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                            }
                        )
                        Divider(thickness = 1.dp, color = AppColors.lineColor)
                    }
                }

                // 订单详情
                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(Color.White).padding(bottom = 8.dp), verticalArrangement = Arrangement.Top) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(stringResource(R.string.order_detail_label), color = AppColors.secondaryText, style = AppTypography.titles().h3)
                    }
                    Divider(thickness = 1.dp, color = AppColors.dividerColor)

                    // Order number row with a copy icon; the action reads dataModel.orderNumber
                    // when it is tapped, so it copies the decoded number, not the default.
                    CustomRowView.noRoundedWithSizeImageRow(modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp), label = stringResource(
                        R.string.pending_number),  content = dataModel.orderNumber, iconRes = R.drawable.ic_copy2, iconAction = {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("", dataModel.orderNumber))
                    }
                    )
                    Divider(thickness = 1.dp, color = AppColors.lineColor)
                    // createTime is treated as epoch milliseconds and is formatted in the device's
                    // default time zone and locale; a new formatter is created on each
                    // recomposition.
                    CustomRowView(modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp), keyText = stringResource(
                        R.string.pending_time),  valueText = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().apply { timeInMillis = dataModel.createTime }.time))
                    Divider(thickness = 1.dp, color = AppColors.lineColor)
                    // expiredTime goes through the same epoch-millisecond conversion as the time
                    // row above and is drawn in the highlight color.
                    CustomRowView(modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp), keyText = stringResource(
                        R.string.effective_time_label),  valueText = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().apply { timeInMillis = dataModel.expiredTime }.time), valueColor = AppColors.highlightText)
                    Divider(thickness = 1.dp, color = AppColors.lineColor)
                }
            }

            // Both buttons get weight(1f) and therefore split the width equally after the 16dp
            // gap.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Pops every entry above the graph's start destination while keeping the start
                // destination itself, since inclusive is false.
                CustomButtons.outlineButton(modifier = Modifier.weight(1f).height(48.dp), text = stringResource(R.string.back_to_main), onClick = {
                    rootController.popBackStack(rootController.graph.startDestinationId, false)
                })
                // Pops only this screen, returning to whatever entry precedes it on the back
                // stack.
                CustomButtons.colorButton(modifier = Modifier.weight(1f).height(48.dp), text = stringResource(R.string.more_order), onClick = {
                    rootController.popBackStack()
                })
            }
        }
    }
}
