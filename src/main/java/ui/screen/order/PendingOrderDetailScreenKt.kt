/*
 * Renders the detail view of one pending order from the state flow of PendingOrderDetailViewModel.
 * It picks a buy or a sell layout and adds a shared card with the order number and times below it.
 * PendingOrderDetailScreen starts three one-time effects and lays out a fixed title bar, a
 * scrolling middle and an optional cancel button. Error and confirmation dialogs are drawn over
 * that layout from flags in the same state. PendingOrderDetailBuy and PendingOrderDetailSell each
 * collect the same flow themselves, and every user action is a PendingOrderActions built from the
 * model, the state and a numeric code.
 */
package ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.u_2
import app.rules.AmountFormatter
import app.rules.HintPopup
import app.rules.WarningDialog
import app.search.CurrencyTypeDisplayTextView
import app.search.CustomButtons
import app.search.CustomRowView
import app.search.baseV2TitleBar
import app.support.ErrorMessages
import app.ui.item.NoRoundedPaymentSettingItem
import app.search.noRoundedWithSizeRow
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.OrderNumberCopier
import kotlinx.coroutines.launch
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Entry composable for the screen. The model defaults to the view model scoped to the current
 * owner, while savedStateViewModel has no default and must be supplied by the caller. Every read
 * of pendingOrderDetailState.value below subscribes this composable, so any new state emission
 * recomposes the whole screen, including the dialogs at the end.
 */
@Composable
fun PendingOrderDetailScreen(
    rootController: NavHostController,
    model: PendingOrderDetailViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel,
) {
    // Captured once here because the copy action and the error-message lookup run outside
    // composable scope, where LocalContext cannot be read.
    val representationContext = LocalContext.current
    // collectAsState starts from the flow's current value, so the first frame already has a full
    // model to read instead of waiting for an emission.
    val pendingOrderDetailState = model.stateFlow.collectAsState()

    // All three effects are keyed on Unit. They launch once when the screen enters composition,
    // are cancelled when it leaves, and are not restarted by recomposition. This one receives the
    // context and the nav controller, so its block can reach both.
    LaunchedEffect(Unit, PendingOrderDetailCollector(model, representationContext, rootController))
    LaunchedEffect(Unit, PendingOrderDetailLambda(model))
    // Unlike the two effects above, the restore call is made inside the effect's own coroutine
    // rather than passed as the block.
    LaunchedEffect(Unit) { PendingOrderRestorer(savedStateViewModel, model) }

    // The outer Box fills the screen with the neutral colour, which also shows through the gaps
    // between the white cards.
    Box(
        modifier = Modifier.fillMaxSize().background(color = AppColors.neutral),
    ) {
        // The bottom padding of 24dp keeps the cancel button clear of the screen edge.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                start = 16.0.dp,
                top = 8.0.dp,
                end = 16.0.dp,
                bottom = 24.0.dp
            ),
        ) {
            // The back icon gets a NavigationAction built from the root controller and the code
            // 20, so the title bar itself never touches navigation directly.
            baseV2TitleBar(
                title = stringResource(id = R.string.pending_detail_label),
                onClickBackIcon = NavigationAction(
                    rootController,
                    20
                ),
            )

            Spacer(modifier = Modifier.height(height = 8.0.dp))

            // weight(1f) gives this column all height left after the title bar and the cancel
            // button. Only the order content scrolls, and the bar and button stay pinned. Removing
            // the weight would let a long payment list push the button off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1.0f)
                    .verticalScroll(state = rememberScrollState())
            ) {
                // tradeType 1 is a buy order, anything else a sell order
                if (pendingOrderDetailState.value.model.tradeType == 1) {
                    // The child reads the view model's flow itself, so only the model is passed
                    // down, not the collected state.
                    PendingOrderDetailBuy(viewModel = model)
                } else {
                    PendingOrderDetailSell(viewModel = model)
                }

                Spacer(modifier = Modifier.height(height = 8.0.dp))

                // The order-detail card is common to both order types and always follows the buy
                // or sell card.
                Column(
                    modifier = LayoutHelpers.rounded(9.0f, Modifier.fillMaxWidth())
                        .background(color = Color.White)
                        .padding(bottom = 8.0f.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().height(height = 40.0.dp).padding(horizontal = 16.0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.order_detail_label),
                            color = AppColors.textSecondary,
                            style = AppTypography.main.h3,
                        )
                    }
                    Divider(color = AppColors.neutral, thickness = 1.0.dp)

                    // Tapping the copy icon launches OrderNumberCopier in viewModelScope, so the
                    // copy outlives a recomposition that drops this lambda. It uses the context
                    // captured at the top of the composable.
                    CustomRowView.noRoundedWithSizeImageRow(
                        modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                        title = stringResource(id = R.string.pending_number),
                        content = pendingOrderDetailState.value.model.orderNumber,
                        icon = R.drawable.ic_copy2,
                        iconAction = {
                            model.viewModelScope.launch { OrderNumberCopier(representationContext, model) }
                        },
                    )
                    Divider(color = AppColors.neutral, thickness = 1.0.dp)

                    // A new SimpleDateFormat is built on each recomposition. The pattern gives a
                    // four-digit year, then month and day joined by dots, then a 24-hour time
                    // joined by colons. Locale.getDefault only changes how the digits are
                    // rendered, not their order.
                    CustomRowView.noRoundedWithSizeRow(
                        modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                        title = stringResource(id = R.string.pending_time),
                        content = SimpleDateFormat(
                            "yyyy.MM.dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(pendingOrderDetailState.value.model.createTime),
                    )
                    Divider(color = AppColors.neutral, thickness = 1.0.dp)

                    // Same pattern as the creation time, with the accent colour set on the content
                    // so the expiry time stands out from the other rows.
                    CustomRowView.noRoundedWithSizeRow(
                        modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                        title = stringResource(id = R.string.effective_time_label),
                        content = SimpleDateFormat(
                            "yyyy.MM.dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(pendingOrderDetailState.value.model.expiredTime),
                        contentColor = AppColors.accent,
                    )
                    Divider(color = AppColors.neutral, thickness = 1.0.dp)
                }
            }
            // Sits outside the weighted scroll column, so this 8dp gap always separates the
            // scrolling content from the button.
            Spacer(modifier = Modifier.padding(8.0.dp))

            // The cancel button is composed only when status is exactly 3 or 4. For any other
            // status nothing is drawn and the scroll area takes the freed height.
            if (pendingOrderDetailState.value.model.status == 3 || pendingOrderDetailState.value.model.status == 4) {
                // Action code 0 is the button's entry into PendingOrderActions. It is separate
                // from codes 1 to 3 used by the dialogs below.
                CustomButtons.outlineButton(
                    modifier = Modifier.fillMaxWidth().height(height = 48.0.dp),
                    borderNormalColor = AppColors.danger,
                    text = stringResource(id = R.string.cancel_pending_order),
                    textColor = AppColors.danger,
                    action = PendingOrderActions(
                        model, pendingOrderDetailState, 0
                    ),
                )
            }
        }
    }
    // Dialogs are composed after the Box so they sit above it. The popup stays while error.isShow
    // is true and disappears only when a new state clears that flag.
    if (pendingOrderDetailState.value.error.isShow) {
        // The message text comes from ErrorMessages, which is given both the error code and the
        // raw msg. The single left button runs PendingOrderActions with code 1.
        HintPopup.show(
            message = ErrorMessages.instance.resolveMessage(
                context = representationContext,
                code = pendingOrderDetailState.value.error.code,
                msg = pendingOrderDetailState.value.error.msg,
            ),
            leftText = stringResource(id = R.string.confirm),
            action = PendingOrderActions(
                model, pendingOrderDetailState, 1
            )
        )
    }
    // showRemove drives the cancel-confirmation dialog. Confirming runs code 2 and dismissing runs
    // code 3, both against the same model and state.
    if (pendingOrderDetailState.value.showRemove) {
        WarningDialog(
            desc = stringResource(id = R.string.cancel_pending_content),
            confirm = PendingOrderActions(
                model, pendingOrderDetailState, 2
            ),
            cancelAction = PendingOrderActions(
                model, pendingOrderDetailState, 3
            )
        )
    }
}

/**
 * Buy-side card, showing the amount, optional unit-price and minimum rows, the money expected to
 * be deducted, the fee, the expected increase and a trade-method list. It collects the state flow
 * independently of the parent, so it recomposes on the same emissions.
 */
@Composable
fun PendingOrderDetailBuy(viewModel: PendingOrderDetailViewModel) {
    val representationContext = LocalContext.current
    val pendingOrderDetailState = viewModel.stateFlow.collectAsState()

    Column(
        modifier = LayoutHelpers.rounded(9.0f, Modifier.fillMaxWidth())
            .background(color = Color.White)
            .padding(bottom = 8.0f.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(height = 56.0.dp).padding(horizontal = 16.0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.buy_in_label),
                    color = AppColors.textPrimary,
                    style = AppTypography.main.h2,
                )
                CurrencyTypeDisplayTextView(type = pendingOrderDetailState.value.model.currencyType)
                // Starts at 0 as a "no icon" marker. Android resource ids are never 0, so the
                // check below can tell a matched type apart from an unmatched one.
                var drawRes = 0
                // currencyType 1 selects ic_cnyt2 and 2 selects ic_usdt2. Any other value leaves
                // drawRes at 0, so only the text label from CurrencyTypeDisplayTextView is shown.
                when (pendingOrderDetailState.value.model.currencyType) {
                    1 -> drawRes = R.drawable.ic_cnyt2
                    2 -> drawRes = R.drawable.ic_usdt2
                }
                if (drawRes != 0) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = drawRes),
                        contentDescription = "",
                        modifier = Modifier.size(20.0.dp)
                    )
                }
            }

            // The amount is passed to AmountFormatter with the argument 2, the same second
            // argument used for every figure on this screen.
            Text(
                text = AmountFormatter.format(pendingOrderDetailState.value.model.amount, 2),
                color = AppColors.textPrimary,
                style = AppTypography.holder.h1,
            )
        }
        Divider(color = AppColors.neutral, thickness = 1.0.dp)
        // The unit-price row and its divider appear only for currencyType 2. For type 1 the card
        // goes straight from the amount header to the next row.
        if (pendingOrderDetailState.value.model.currencyType == 2) {
            CustomRowView.noRoundedWithSizeRow(
                modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                title = stringResource(id = R.string.price_per_unit_label),
                content = AmountFormatter.format(pendingOrderDetailState.value.model.amountPrice, 2),
            )
            Divider(color = AppColors.neutral, thickness = 1.0.dp)
        }
        // The minimum row needs both conditions. With isSplit true but minSubAmount null the let
        // block is skipped and no row or divider is drawn.
        if (pendingOrderDetailState.value.model.isSplit) {
            pendingOrderDetailState.value.model.minSubAmount?.let {
                val minPricePerUnit = it.toDouble()
                CustomRowView.noRoundedWithSizeRow(
                    modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                    title = stringResource(id = R.string.min_price_per_unit),
                    content = AmountFormatter.format(minPricePerUnit, 2),
                )
                Divider(color = AppColors.neutral, thickness = 1.0.dp)
            }
        }

        // two_params takes the currency label from the rmb resource first and the formatted fiat
        // amount second, and the format string decides how the two are joined.
        CustomRowView.noRoundedWithSizeRow(
            modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
            title = stringResource(id = R.string.expect_deduct_dollar),
            content = stringResource(
                id = R.string.two_params,
                stringResource(id = R.string.rmb),
                AmountFormatter.format(pendingOrderDetailState.value.model.fiatMoney, 2)
            ),
        )
        Divider(color = AppColors.neutral, thickness = 1.0.dp)

        // Here the arguments are the formatted fee followed by a literal "%". A fee value of 0.5
        // is therefore shown as the formatter's text for 0.5 followed by a percent sign.
        CustomRowView.noRoundedWithSizeRow(
            modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
            title = stringResource(id = R.string.fee_label),
            content = stringResource(
                id = R.string.two_params,
                AmountFormatter.format(pendingOrderDetailState.value.model.fee, 2), "%"
            ),
        )
        Divider(color = AppColors.neutral, thickness = 1.0.dp)

        // changeAmount is the last figure on the buy card. The sell card reuses the same field
        // under a different title.
        CustomRowView.noRoundedWithSizeRow(
            modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
            title = stringResource(id = R.string.expect_increase_amount),
            content = AmountFormatter.format(pendingOrderDetailState.value.model.changeAmount, 2),
        )
        Divider(color = AppColors.neutral, thickness = 1.0.dp)

        // The trade-method card is nested inside the outer white card, so its top corners are
        // rounded within it rather than against the neutral background.
        Spacer(modifier = Modifier.height(height = 8.0.dp))

        Column(
            modifier = LayoutHelpers.rounded(9.0f, Modifier.fillMaxWidth())
                .background(color = Color.White)
                .padding(bottom = 8.0f.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.trade_method),
                    color = AppColors.textSecondary,
                    style = AppTypography.main.h3,
                )
            }
            Divider(color = AppColors.neutral, thickness = 1.0.dp)

            // Each payment setting adds one row and one divider. With an empty list only the
            // "trade method" header and its divider remain.
            for (paymentSetting in pendingOrderDetailState.value.model.payment) {
                // tradeType is fixed at 1 here, matching the buy branch chosen by the parent. Each
                // row gets u_2 built from the context and 15.
                NoRoundedPaymentSettingItem(
                    modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                    tradeType = 1,
                    paymentSetting = paymentSetting,
                    action = u_2(representationContext, 15),
                )
                Divider(color = AppColors.neutral, thickness = 1.0.dp)
            }
        }
    }
}

/**
 * Sell-side counterpart of PendingOrderDetailBuy with the same header, unit-price, minimum and fee
 * logic. It differs in its titles, an extra row for keepAmount, and the values passed to the
 * payment rows.
 */
@Composable
fun PendingOrderDetailSell(viewModel: PendingOrderDetailViewModel) {
    val representationContext = LocalContext.current
    val pendingOrderDetailState = viewModel.stateFlow.collectAsState()

    Column(
        modifier = LayoutHelpers.rounded(9.0f, Modifier.fillMaxWidth())
            .background(color = Color.White)
            .padding(bottom = 8.0f.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(height = 56.0.dp).padding(horizontal = 16.0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.sell_out),
                    color = AppColors.textPrimary,
                    style = AppTypography.main.h2,
                )
                // Same currency-label and icon selection as the buy card: type 1 gives ic_cnyt2,
                // type 2 gives ic_usdt2, and any other type gets no icon.
                CurrencyTypeDisplayTextView(type = pendingOrderDetailState.value.model.currencyType)
                var drawRes = 0
                when (pendingOrderDetailState.value.model.currencyType) {
                    1 -> drawRes = R.drawable.ic_cnyt2
                    2 -> drawRes = R.drawable.ic_usdt2
                }
                if (drawRes != 0) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = drawRes),
                        contentDescription = "",
                        modifier = Modifier.size(20.0.dp)
                    )
                }
            }
            Text(
                text = AmountFormatter.format(pendingOrderDetailState.value.model.amount, 2),
                color = AppColors.textPrimary,
                style = AppTypography.holder.h1,
            )
        }
        Divider(color = AppColors.neutral, thickness = 1.0.dp)
        // As on the buy side, the unit-price row appears only for currencyType 2.
        if (pendingOrderDetailState.value.model.currencyType == 2) {
            CustomRowView.noRoundedWithSizeRow(
                modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                title = stringResource(id = R.string.price_per_unit_label),
                content = AmountFormatter.format(pendingOrderDetailState.value.model.amountPrice, 2),
            )
            Divider(color = AppColors.neutral, thickness = 1.0.dp)
        }
        // The minimum row is again shown only when isSplit is true and minSubAmount is present.
        if (pendingOrderDetailState.value.model.isSplit) {
            pendingOrderDetailState.value.model.minSubAmount?.let {
                val minPricePerUnit = it.toDouble()
                CustomRowView.noRoundedWithSizeRow(
                    modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                    title = stringResource(id = R.string.min_price_per_unit),
                    content = AmountFormatter.format(minPricePerUnit, 2),
                )
                Divider(color = AppColors.neutral, thickness = 1.0.dp)
            }
        }

        // The same fiatMoney field as the buy card, shown under the title for money expected to be
        // received instead of deducted.
        CustomRowView.noRoundedWithSizeRow(
            modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
            title = stringResource(id = R.string.expect_get_dollar),
            content = stringResource(
                id = R.string.two_params,
                stringResource(id = R.string.rmb),
                AmountFormatter.format(pendingOrderDetailState.value.model.fiatMoney, 2)
            ),
        )
        Divider(color = AppColors.neutral, thickness = 1.0.dp)

        CustomRowView.noRoundedWithSizeRow(
            modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
            title = stringResource(id = R.string.fee_label),
            content = stringResource(
                id = R.string.two_params,
                AmountFormatter.format(pendingOrderDetailState.value.model.fee, 2),
                "%"
            ),
        )
        Divider(color = AppColors.neutral, thickness = 1.0.dp)

        // keepAmount is shown only on the sell card and sits between the fee row and the
        // changeAmount row.
        CustomRowView.noRoundedWithSizeRow(
            modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
            title = stringResource(id = R.string.expect_remaining_dollar),
            content = AmountFormatter.format(pendingOrderDetailState.value.model.keepAmount, 2),
        )
        Divider(color = AppColors.neutral, thickness = 1.0.dp)

        // changeAmount, which the buy card shows as the expected increase, appears here under the
        // buy_coin_expect_dollar_title heading.
        CustomRowView.noRoundedWithSizeRow(
            modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
            title = stringResource(id = R.string.buy_coin_expect_dollar_title),
            content = AmountFormatter.format(pendingOrderDetailState.value.model.changeAmount, 2),
        )
        Divider(color = AppColors.neutral, thickness = 1.0.dp)

        Spacer(modifier = Modifier.height(height = 8.0.dp))

        Column(
            modifier = LayoutHelpers.rounded(9.0f, Modifier.fillMaxWidth())
                .background(color = Color.White)
                .padding(bottom = 8.0f.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.trade_method),
                    color = AppColors.textSecondary,
                    style = AppTypography.main.h3,
                )
            }
            Divider(color = AppColors.neutral, thickness = 1.0.dp)

            // Same per-setting row and divider loop as the buy card, so an empty payment list
            // leaves only the header.
            for (paymentSetting in pendingOrderDetailState.value.model.payment) {
                // tradeType 2 and u_2 built with 16 take the place of the buy card's 1 and 15.
                // Everything else in the row is identical.
                NoRoundedPaymentSettingItem(
                    modifier = Modifier.fillMaxWidth().height(height = 48.0.dp).padding(horizontal = 16.0.dp),
                    tradeType = 2,
                    paymentSetting = paymentSetting,
                    action = u_2(representationContext, 16),
                )
                Divider(color = AppColors.neutral, thickness = 1.0.dp)
            }
        }
    }
}
