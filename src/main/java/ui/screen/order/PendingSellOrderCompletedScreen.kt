/*
 * Shows a sell order that has just been placed, rebuilt from a JSON string that the previous
 * screen stored in SavedStateViewModel under the key "sell_completed". The composable starts with
 * an empty OrderModel, and a one-time effect parses the stored JSON with Gson and puts the result
 * into Compose state, which redraws the screen with the real values. The layout has a fixed
 * header, a scrolling middle with three white cards (amounts, payment methods, order number and
 * times) and a bottom row of two buttons. One button unwinds the back stack to the graph's start
 * destination and the other pops only this screen. Copy actions on payment items and on the order
 * number write plain text to the system clipboard through the context captured during composition.
 */
package ui.screen.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.OrderModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.search.CurrencyTypeDisplayTextView
import app.search.CustomButtons
import app.search.CustomRowView
import app.ui.item.PaymentSettingItem
import theme.AppColors
import theme.AppTypography
import app.rules.AmountFormatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The screen expects the "sell_completed" value to be saved before navigation reaches it; if
 * nothing usable is stored, every field keeps the default value of OrderModel().
 */
@Composable
fun PendingSellOrderCompletedScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel
) {
    // LocalContext can only be read during composition, so the context is captured here and reused
    // later inside the clipboard click handlers, which run outside composition.
    val context = LocalContext.current

    // The first frame draws the default OrderModel, because the effect below runs only after
    // composition. remember keeps the restored order across recompositions but not across activity
    // recreation; after recreation the effect runs again and reads the saved value a second time.
    var order by remember { mutableStateOf(OrderModel()) }

    // Keying the effect on Unit makes it run once when the screen enters composition, not on every
    // recomposition. When Gson yields null, ?.let skips the assignment and the default order stays
    // on screen.
    LaunchedEffect(Unit) {
        // Show the order kept by the previous screen
        Gson().fromJson(savedStateViewModel.getSavedValue("sell_completed"), OrderModel::class.java)?.let { restoredOrder ->
            order = restoredOrder
        }
    }

    // The gray background fills the whole screen, so the gaps left by spacedBy between sections
    // and cards show in that color.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundGray())
    ) {
        // The middle column has weight(1f), so it takes all height left over by the header and the
        // button row. Only the cards scroll, while the header and the buttons stay fixed; the 16dp
        // bottom padding keeps the buttons off the screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .background(AppColors.primary())
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header title sits at the left, and SpaceBetween pushes the success icon to
                // the far right.
                Text(
                    text = stringResource(id = R.string.pending_order_success),
                    color = Color.White,
                    style = AppTypography.typography().h2
                )
                // Accessibility services read the contentDescription, which here is the drawable's
                // name.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_success2),
                    contentDescription = "ic_success2",
                    modifier = Modifier
                        .size(40.dp)
                )
            }

            // Main content scrollable
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Order summary card
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(Color.White)
                        .padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // This title row puts the label, the currency text and the icon together on
                    // the left, and SpaceBetween pushes the formatted order amount to the right
                    // edge.
                    Row(
                        modifier = Modifier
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
                            Text(
                                text = stringResource(id = R.string.sell_out),
                                color = AppColors.primaryText(),
                                style = AppTypography.typography().h2
                            )

                            // The raw numeric currencyType code is passed through unchanged, and
                            // the display view decides the text.
                            CurrencyTypeDisplayTextView(type = order.currencyType)

                            // Only codes 1 and 2 have an icon. For example, currencyType 2 picks
                            // ic_usdt2, while 3 or the default value falls to else and gives 0.
                            val iconRes = when (order.currencyType) {
                                1 -> R.drawable.ic_cnyt2
                                2 -> R.drawable.ic_usdt2
                                else -> 0
                            }

                            // 0 is never a valid resource id, so it marks "no icon", and the Image
                            // is left out instead of loading a missing vector.
                            if (iconRes != 0) {
                                Image(
                                    imageVector = ImageVector.vectorResource(id = iconRes),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(20.dp)
                                )
                            }
                        }

                        // order.amount is passed to AmountFormatter with 2 as the second argument,
                        // the same call used for most amounts on this screen.
                        Text(
                            text = AmountFormatter.format(order.amount, 2),
                            color = AppColors.primaryText(),
                            style = AppTypography.numberTypography().h1
                        )
                    }

                    // Each row in a card is followed by a 1dp divider in the page background
                    // color, so every conditional block below adds or drops its row and its
                    // divider together, and dividers never double up.
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // The per-unit price row appears only for currencyType 2. For type 1 or any
                    // other code, the row and its divider are both left out.
                    if (order.currencyType == 2) {
                        CustomRowView.ValueRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .padding(horizontal = 16.dp),
                            key = stringResource(id = R.string.price_per_unit_label),
                            value = AmountFormatter.format(order.amountPrice, 2)
                        )
                        Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)
                    }

                    // Both checks must pass: isSplit must be true and minSubAmount must be
                    // non-null. For example, a split order with a null minSubAmount shows no row
                    // here.
                    if (order.isSplit) {
                        order.minSubAmount?.let { minSubAmount ->
                            CustomRowView.ValueRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .padding(horizontal = 16.dp),
                                key = stringResource(id = R.string.min_price_per_unit),
                                value = AmountFormatter.format(minSubAmount.toDouble(), 2)
                            )
                            Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)
                        }
                    }

                    // Expected fiat income
                    CustomRowView.ValueRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        key = stringResource(id = R.string.expect_get_dollar),
                        value = stringResource(
                            id = R.string.two_params,
                            stringResource(id = R.string.rmb),
                            AmountFormatter.format(order.fiatMoney, 2)
                        )
                    )
                    // The expected-income row above passes the rmb string and the formatted
                    // fiatMoney as the two arguments of the two_params resource, so the order in
                    // which they appear follows that resource's format.
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // Fee
                    CustomRowView.ValueRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        key = stringResource(id = R.string.fee_label),
                        value = AmountFormatter.format(order.fee, 2) + " %"
                    )
                    // The fee row above formats order.fee and appends a space and a percent sign
                    // to the result.
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // Remaining Amount
                    CustomRowView.ValueRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        key = stringResource(id = R.string.expect_remaining_dollar),
                        value = AmountFormatter.format(order.keepAmount, 2)
                    )
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // Change Amount
                    CustomRowView.ValueRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        key = stringResource(id = R.string.buy_coin_expect_dollar_title),
                        value = AmountFormatter.format(order.changeAmount, 2)
                    )
                    // The last row of the card still gets a divider, followed by the card's own
                    // 8dp bottom padding.
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)
                }

                // Trade method card
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(Color.White)
                        .padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The card title row is 48dp tall, matching the value rows below it, so all
                    // rows in the card line up at the same height.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.trade_method),
                            color = AppColors.titleText(),
                            style = AppTypography.typography().h3
                        )
                    }

                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // One PaymentSettingItem and one divider are added per entry of order.payment,
                    // in list order. An empty list leaves only the title and its divider, and
                    // duplicate entries are shown twice.
                    for (model: PaymentSettingModel in order.payment) {
                        // The item receives the row modifier, the constant 2 and the model. Its
                        // trailing lambda gets a String from the item and places it on the
                        // clipboard with an empty label, and setPrimaryClip replaces whatever was
                        // on the clipboard before.
                        PaymentSettingItem(
                            Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .padding(horizontal = 16.dp),
                            2,
                            model
                        ) { text: String ->
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                        }
                        Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)
                    }
                }

                // Order details card
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(Color.White)
                        .padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The details card lists the order number with a copy icon, then the
                        // creation time and the effective time, each followed by a divider.
                        Text(
                            text = stringResource(id = R.string.order_detail_label),
                            color = AppColors.titleText(),
                            style = AppTypography.typography().h3
                        )
                    }

                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // Order Number
                    CustomRowView.IconValueRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        key = stringResource(id = R.string.pending_number),
                        value = order.orderNumber,
                        end_icon_image_resID = R.drawable.ic_copy2,
                        onClipboardCopyAction = {
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("", order.orderNumber))
                        }
                    )
                    // The copy action above reads order when it is clicked, so it copies the
                    // number of the restored order and not the default value drawn on the first
                    // frame.
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // createTime is treated as epoch milliseconds and fed to a Calendar in the
                    // default time zone. It is formatted as a four-digit year, month and day
                    // joined by dots, then a 24-hour time with seconds. A new SimpleDateFormat is
                    // built on every recomposition of this row.
                    CustomRowView.ValueRow(
                        key = stringResource(id = R.string.pending_time),
                        value = order.createTime.let { createTime ->
                            SimpleDateFormat(
                                "yyyy.MM.dd HH:mm:ss", Locale.getDefault()
                            ).format(
                                android.icu.util.Calendar.getInstance().apply {
                                    timeInMillis = createTime
                                }.time
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                    )
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)

                    // expiredTime goes through the same millisecond-to-text conversion as the
                    // creation time. It is drawn in the highlight color, unlike the other values.
                    CustomRowView.ValueRow(
                        key = stringResource(id = R.string.effective_time_label),
                        value = order.expiredTime.let { expiredTime ->
                            SimpleDateFormat(
                                "yyyy.MM.dd HH:mm:ss", Locale.getDefault()
                            ).format(
                                android.icu.util.Calendar.getInstance().apply {
                                    timeInMillis = expiredTime
                                }.time
                            )
                        },
                        color = AppColors.highlightText(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                    )
                    Divider(modifier = Modifier, color = AppColors.backgroundGray(), thickness = 1.dp)
                }
            }

            // The button row sits outside the scrolling column, so it stays visible. Each button
            // has weight(1f), so the two split the width equally with a 16dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // popBackStack with the start destination id and inclusive set to false removes
                // every entry above the graph's start destination but keeps that destination,
                // which returns the user to the main screen.
                CustomButtons.BorderButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    text = stringResource(id = R.string.back_to_main),
                    navigationAction = {
                        rootController.popBackStack(rootController.graph.startDestinationId, false)
                    },
                )

                // This button pops only the current entry and returns to whichever screen
                // navigated here, so another order can be placed.
                CustomButtons.FilledButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    text = stringResource(id = R.string.more_order),
                    navigationAction = {
                        rootController.popBackStack()
                    },
                )
            }
        }
    }
}
