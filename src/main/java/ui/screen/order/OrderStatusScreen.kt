/*
 * Renders the result page of a finished trade order from the state held by OrderStatusViewModel.
 * OrderStatusScreen restores id, type and kind from a JSON value kept in SavedStateViewModel, and
 * the id change starts a load whose result drives the status bar tint, the header and which of
 * four body composables is drawn. kind picks sub-order (0) or quick order (anything else), and
 * tradeType picks buy (1) or sell (2). type 0 adds a success or cancel banner and bottom buttons,
 * while any other type shows a title bar with a back arrow.
 */
package ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.rules.HintPopup
import app.rules.AmountFormatter
import app.search.CurrencyTypeDisplayTextView
import app.search.CustomButtons
import app.search.CustomRowView
import app.search.commonNoBgPopInfoRow
import app.search.noRoundedWithSizeRow
import app.support.DateUtils
import app.state.copy
import app.viewmodel.tasks.LoadSubOrderStatus
import app.viewmodel.tasks.OrderStatusFetchCoroutine
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.OrderStatusSavedModel
import com.google.gson.Gson
import app.support.ErrorMessages
import app.ui.item.NoRoundedPaymentSettingWithQrcodeItem
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PendingQuickModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import app.search.baseV3TitleBar

/**
 * Body for a completed buy sub-order: an amount card, a payment-method card built from the first
 * payment entry, an order-detail card and, when state.type is 0, a pair of buttons. It has to be
 * called inside a ColumnScope because its scrolling Column takes weight(1f), which leaves the
 * button row pinned below it at the bottom of the parent.
 */
@Composable
fun ColumnScope.BuyOrderCompletedScreen(rootController: NavController,model: SubOrderModel, viewModel: OrderStatusViewModel,onContactListener: (String) -> Unit) {
    val context = LocalContext.current
    // The collected state is read here only for state.type; every figure shown comes from the
    // model parameter instead.
    val state = viewModel.stateFlow.collectAsState().value
    // weight(1f) makes this scrolling column fill the height the parent leaves after the header
    // and the optional button row. Long content therefore scrolls instead of pushing the buttons
    // off screen.
    Column(modifier = Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only the first payment entry is shown. An empty payment list falls back to a default
        // PaymentSettingModel, so the when further down still has a payType to test.
        val paymentType = model.payment.firstOrNull() ?: PaymentSettingModel()
        // Each white card sits in the parent's 8.dp spacing. clip comes before background so the
        // white fill takes the 9.dp rounded shape; in the reverse order the corners would stay
        // square.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            // The header row is 56.dp tall. SpaceBetween pushes the formatted amount to the right
            // edge and keeps the label group on the left.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp).padding(16.dp, 0.dp, 16.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = stringResource(R.string.buy_in_label), style = AppTypography.text.h2, color = AppColors.textPrimary)
                    CurrencyTypeDisplayTextView(model.currencyType)
                    // Maps currencyType to its icon: 1 and 2 have drawables, and any other value
                    // yields 0. The check below treats 0 as no icon, so vectorResource is never
                    // asked to load it.
                    val currencyIcon = when (model.currencyType) {
                        1 -> R.drawable.ic_cnyt2
                        2 -> R.drawable.ic_usdt2
                        else -> 0
                    }
                    if (currencyIcon != 0) {
                        Image(imageVector = ImageVector.vectorResource(currencyIcon), contentDescription = "", modifier = Modifier.size(20.dp))
                    }
                }
                // The headline amount is formatted to 2 decimal places by AmountFormatter, the
                // same precision as every other figure on this card.
                Text(text = AmountFormatter.format(model.amount, 2), style = AppTypography.number.h1, color = AppColors.textPrimary)
            }
            // The dividers use the page background colour, so each one reads as a thin gap between
            // rows of the white card.
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The unit price row appears only when currencyType is 2. For any other currency the
            // card goes straight from the header to the fiat amount.
            if(model.currencyType==2){
                CustomRowView.noRoundedWithSizeRow(
                    modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
                    label = stringResource(R.string.price_per_unit_label),
                    title = stringResource(R.string.two_params,stringResource(R.string.rmb), AmountFormatter.format(model.amountPrice, 2)))
                Divider(
                    color = AppColors.background, thickness = 1.dp
                )
            }
            // The fiat amount goes through the two_params string, with the rmb label as the first
            // argument and the formatted fiatMoney as the second.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.need_pay_dollar), title = stringResource(R.string.two_params,stringResource(R.string.rmb), AmountFormatter.format(model.fiatMoney, 2)))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The fee and change rows show the bare formatted number, with no rmb prefix, unlike
            // the fiat row above.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.fee_label), title = AmountFormatter.format(model.feeAmount, 2))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.increase_amount_label), title = AmountFormatter.format(model.changeAmount, 2))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            // Section title row; the payment details for the selected payType follow below its
            // divider.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(16.dp, 0.dp, 16.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.trade_method), style = AppTypography.text.h3, color = AppColors.primary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // Dispatch on payType. 2 and 3 show a single account item, 1 and 4 show the holder and
            // bank rows before that item, and any other value leaves the card with only its title.
            when(paymentType.payType){
                2-> NoRoundedPaymentSettingWithQrcodeItem(Modifier.fillMaxWidth().height(48.dp).padding(16.dp, 0.dp, 16.dp, 0.dp), paymentType, {
                    // Tapping the item passes the payAccount of the payment setting handed to the
                    // callback on to sendStatusText.
                    viewModel.sendStatusText(context, it.payAccount)
                }, false)
                3-> NoRoundedPaymentSettingWithQrcodeItem(Modifier.fillMaxWidth().height(48.dp).padding(16.dp, 0.dp, 16.dp, 0.dp), paymentType, {
                    viewModel.sendStatusText(context, it.payAccount)
                }, false)
                // Bank and offline payments list the account holder and bank before the account item
                1, 4-> {
                    // Each copy-icon row hands exactly the text it displays to sendStatusText, so
                    // what the user taps matches what is forwarded.
                    CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(R.string.real_name_label), paymentType.bank.accountName,
                        icon = R.drawable.ic_copy2,
                        onClicked = {
                            viewModel.sendStatusText(context, paymentType.bank.accountName)
                        })
                    Divider(
                        color = AppColors.background, thickness = 1.dp
                    )
                    // Bank name and branch are joined once and reused for both display and the
                    // click. For example, bankName "A" and bankBranch "B" give "A (B)".
                    val bankText = "${paymentType.bank.bankName} (${paymentType.bank.bankBranch})"
                    CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(R.string.bank_name_title), bankText,
                        icon = R.drawable.ic_copy2,
                        onClicked = {
                            viewModel.sendStatusText(context, bankText)
                        })
                    Divider(
                        color = AppColors.background, thickness = 1.dp
                    )
                    // For these pay types the account item comes last, after the holder and bank
                    // rows.
                    NoRoundedPaymentSettingWithQrcodeItem(Modifier.fillMaxWidth().height(48.dp).padding(16.dp, 0.dp, 16.dp, 0.dp), paymentType, {
                        viewModel.sendStatusText(context, it.payAccount)
                    }, false)
                }
            }
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.order_detail_label), style = AppTypography.text.h3, color = AppColors.primary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The order number row forwards model.orderNumber, the same value it displays.
            CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(id = R.string.trade_number_title), model.orderNumber,
                icon = R.drawable.ic_copy2,
                onClicked = {
                    viewModel.sendStatusText(context, model.orderNumber)
                })
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // createTime and finishTime both go through DateUtils.format; only the label on the
            // finishTime row depends on status.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.trade_date), title = DateUtils.format(model.createTime))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // status 1 labels finishTime as the completion time. Every other status value, not
            // only one meaning cancel, labels it as the cancel time.
            if(model.status==1){
                CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.complete_time), title = DateUtils.format(model.finishTime))
            }else{
                CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.cancel_time), title = DateUtils.format(model.finishTime))
            }
        }
    }
    // The buttons appear only for type 0, the same flag that makes the parent draw the result
    // banner. Both buttons pop the navigation back stack once.
    if(state.type == 0){
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp, 16.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CustomButtons.outlineButton(modifier = Modifier.weight(1f).height(48.dp), label = stringResource(R.string.back_to_main)){
                rootController.popBackStack()
            }
            CustomButtons.colorButton(modifier = Modifier.weight(1f).height(48.dp),label = stringResource(R.string.more_order)){
                rootController.popBackStack()
            }
        }
    }
}

/**
 * Body for a completed buy quick order built from a PendingQuickModel. It keeps the buy sub-order
 * layout but has no unit price row and no payment-method card, and it picks the finish-time label
 * inline from status.
 */
@Composable
fun ColumnScope.BuyOrderQuickCompletedScreen(rootController: NavController,model: PendingQuickModel, viewModel: OrderStatusViewModel){
    val context = LocalContext.current
    val state = viewModel.stateFlow.collectAsState().value
    Column(modifier = Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp).padding(16.dp, 0.dp, 16.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = stringResource(R.string.buy_in_label), style = AppTypography.text.h2, color = AppColors.textPrimary)
                    CurrencyTypeDisplayTextView(model.currencyType)
                    val currencyIcon = when (model.currencyType) {
                        1 -> R.drawable.ic_cnyt2
                        2 -> R.drawable.ic_usdt2
                        else -> 0
                    }
                    if (currencyIcon != 0) {
                        Image(imageVector = ImageVector.vectorResource(currencyIcon), contentDescription = "", modifier = Modifier.size(20.dp))
                    }
                }
                Text(text = AmountFormatter.format(model.amount, 2), style = AppTypography.number.h1, color = AppColors.textPrimary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // Same rmb-prefixed fiat format as the sub-order body, with the to-pay label.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.need_pay_dollar), title = stringResource(R.string.two_params,stringResource(R.string.rmb), AmountFormatter.format(model.fiatMoney, 2)))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.fee_label), title = AmountFormatter.format(model.feeAmount, 2))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.increase_amount_label), title = AmountFormatter.format(model.changeAmount, 2))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp)).background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.order_detail_label), style = AppTypography.text.h3, color = AppColors.primary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The displayed order number and the one forwarded on click both come from
            // model.orderNumber.
            CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(id = R.string.trade_number_title), model.orderNumber,
                icon = R.drawable.ic_copy2,
                onClicked = {
                    viewModel.sendStatusText(context, model.orderNumber)
                })
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.trade_date), title = DateUtils.format(model.createTime))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // One row chooses its label from status: 1 gives the completion label, and any other
            // value gives the cancel label, for example status 2 shows finishTime as the cancel
            // time.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = if(model.status==1) stringResource(R.string.complete_time) else stringResource(R.string.cancel_time), title = DateUtils.format(model.finishTime))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
        }
    }
    // Shown only for type 0, as in the other bodies; both buttons pop the back stack.
    if(state.type == 0){
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp, 16.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CustomButtons.outlineButton(modifier = Modifier.weight(1f).height(48.dp), label = stringResource(R.string.back_to_main)){
                rootController.popBackStack()
            }
            CustomButtons.colorButton(modifier = Modifier.weight(1f).height(48.dp),label = stringResource(R.string.more_order)){
                rootController.popBackStack()
            }
        }
    }
}

/**
 * Entry screen for the order result route. It takes its inputs from SavedStateViewModel rather
 * than navigation arguments and pushes them into OrderStatusViewModel. The id change then starts
 * the load, and the screen redraws from stateFlow as the loaded order and any errors arrive.
 */
@Composable
fun OrderStatusScreen(rootController: NavController, model: OrderStatusViewModel = viewModel(), savedStateViewModel: SavedStateViewModel) {
    val context= LocalContext.current
    // Delegated state, so every read below sees the latest emission and the screen recomposes
    // whenever stateFlow emits.
    val state by model.stateFlow.collectAsState()
    val systemUiController= rememberSystemUiController()
    // isLight feeds darkIcons, so dark status bar icons are requested only when the system theme
    // is light.
    val isLight = !isSystemInDarkTheme()
    // Tints the status bar to match the result banner of the shown order
    DisposableEffect(state.subOrderModel, state.quickOrderModel, isLight) {
        // The effect is keyed on both models and isLight, so it runs again when a load replaces
        // either model or the theme flips. The status comes from whichever model kind selects:
        // status 1 tints with the success colour and any other value with the failure colour. For
        // example, a quick order with status 2 gives the failure colour.
        val status = if (state.kind == 0) state.subOrderModel.status else state.quickOrderModel.status
        systemUiController.setStatusBarColor(
            color = if (status == 1) AppColors.success else AppColors.failure,
            darkIcons = isLight
        )
        // Nothing is restored when the effect leaves composition.
        onDispose {}
    }
    // Keyed on Unit, so it runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.sendStatusText(context,"")
    }
    LaunchedEffect(Unit) {
        // Restores id, type and kind from the JSON saved under "order_status" and copies them into
        // the current state. If Gson returns null, let is skipped and the state keeps the values
        // it already had.
        Gson().fromJson(savedStateViewModel.getSavedValue("order_status"), OrderStatusSavedModel::class.java)?.let { model.updateState(state.copy(id = it.id, type = it.type, kind = it.kind)) }
    }
    // Keyed on state.id, so the load starts after the restore above changes id and again whenever
    // id changes. An id of 0 makes no request. kind 0 runs LoadSubOrderStatus and any other kind
    // runs OrderStatusFetchCoroutine; both receive the model to update and the id.
    LaunchedEffect(state.id) {
        if (state.id != 0) { if (state.kind == 0) LoadSubOrderStatus(model, state.id)() else OrderStatusFetchCoroutine(model, state.id) }
    }
    // The page background fills the whole screen behind the header and the white cards.
    Box(Modifier.fillMaxSize().background(AppColors.background)){
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start) {
            // type 0 shows a full-width 72.dp banner coloured by order status. Any other type
            // shows a title bar whose back arrow pops the stack.
            if(state.type == 0){
                if(state.kind==0){
                    // status 1 gives the success banner with its icon; every other value gives the
                    // cancel banner.
                    if(state.subOrderModel.status==1){
                        Row(modifier = Modifier.height(72.dp).fillMaxWidth().background(AppColors.success).padding(start = 24.dp, end = 24.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(text = stringResource(R.string.trade_success), color = Color.White, style = AppTypography.text.h2)
                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_success2), contentDescription = "ic_success2", modifier = Modifier.size(40.dp))
                        }
                    }else{
                        Row(modifier = Modifier.height(72.dp).fillMaxWidth().background(AppColors.failure).padding(start = 24.dp, end = 24.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(text = stringResource(R.string.trade_cancel), color = Color.White, style = AppTypography.text.h2)
                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_cancel3), contentDescription = "ic_cancel3", modifier = Modifier.size(40.dp))
                        }
                    }
                }else{
                    // Same banner choice for quick orders, read from quickOrderModel.status
                    // instead.
                    if(state.quickOrderModel.status==1){
                        Row(modifier = Modifier.height(72.dp).fillMaxWidth().background(AppColors.success).padding(start = 24.dp, end = 24.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(text = stringResource(R.string.trade_success), color = Color.White, style = AppTypography.text.h2)
                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_success2), contentDescription = "ic_success2", modifier = Modifier.size(40.dp))
                        }
                    }else{
                        Row(modifier = Modifier.height(72.dp).fillMaxWidth().background(AppColors.failure).padding(start = 24.dp, end = 24.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(text = stringResource(R.string.trade_cancel), color = Color.White, style = AppTypography.text.h2)
                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_cancel3), contentDescription = "ic_cancel3", modifier = Modifier.size(40.dp))
                        }
                    }
                }
            }else{
                baseV3TitleBar(
                    Modifier.padding(top = 8.dp).fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
                    title = stringResource(id = R.string.order_detail_label),
                    topColor = AppColors.primary,
                    contentColor = Color.White,
                    backIcon = R.drawable.ic_arrow_back2,
                    onBack = {
                        rootController.popBackStack()
                    },
                )
            }
            // The body follows kind and tradeType: 1 draws the buy body and 2 the sell body. Any
            // other tradeType draws no body and leaves only the header. The empty trailing lambdas
            // fill the onContactListener parameter of the sub-order bodies.
            if(state.kind==0){
                when(state.subOrderModel.tradeType){
                    1-> BuyOrderCompletedScreen(rootController,state.subOrderModel, viewModel = model) {}
                    2-> SellOrderCompletedScreen(rootController,state.subOrderModel, viewModel = model) {}
                }
            }else{
                when(state.quickOrderModel.tradeType){
                    1-> BuyOrderQuickCompletedScreen(rootController,state.quickOrderModel, model)
                    2-> SellOrderQuickCompletedScreen(rootController,state.quickOrderModel, model)
                }
            }
        }
    }
    // A plain error shows a popup whose message ErrorMessages.resolveMessage builds from the code
    // and msg. Confirming replaces the error with a new ErrorModel() through updateState.
    if (state.error.isShow) {
        HintPopup.show(ErrorMessages.resolveMessage(context,state.error.code,state.error.msg), stringResource(R.string.confirm), onConfirm = {
            model.updateState(state.copy(error = ErrorModel()))
        })
    }
    // backError adds a dismiss path that pops the back stack and leaves this screen. Confirming
    // only resets backError to a new ErrorModel() and stays.
    if (state.backError.isShow) {
        HintPopup.show(ErrorMessages.resolveMessage(context,state.backError.code,state.backError.msg), stringResource(R.string.confirm), onDismiss = {
            rootController.popBackStack()
        }, onConfirm = {
            model.updateState(state.copy(backError = ErrorModel()))
        })
    }
}


/**
 * Body for a completed sell sub-order. It mirrors the buy body with sell labels and marks the
 * deducted amount as an error for status 2. Its payment card differs: holder and bank rows appear
 * only for payType 1, and payType 4 shows a fixed offline notice with an info bubble instead of
 * account details.
 */
@Composable
fun ColumnScope.SellOrderCompletedScreen(rootController: NavController, model: SubOrderModel, viewModel: OrderStatusViewModel, onContactListener: (String) -> Unit) {
    val context = LocalContext.current
    val state = viewModel.stateFlow.collectAsState().value
    Column(modifier = Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp).padding(16.dp, 0.dp, 16.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = stringResource(R.string.sell_out), style = AppTypography.text.h2, color = AppColors.textPrimary)
                    CurrencyTypeDisplayTextView(model.currencyType)
                    val currencyIcon = when (model.currencyType) {
                        1 -> R.drawable.ic_cnyt2
                        2 -> R.drawable.ic_usdt2
                        else -> 0
                    }
                    if (currencyIcon != 0) {
                        Image(imageVector = ImageVector.vectorResource(currencyIcon), contentDescription = "", modifier = Modifier.size(20.dp))
                    }
                }
                Text(text = AmountFormatter.format(model.amount, 2), style = AppTypography.number.h1, color = AppColors.textPrimary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // As in the buy body, the unit price row is drawn only for currencyType 2.
            if(model.currencyType==2){
                CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.price_per_unit_label), title = stringResource(R.string.two_params,stringResource(R.string.rmb), AmountFormatter.format(model.amountPrice, 2)))
                Divider(
                    color = AppColors.background, thickness = 1.dp
                )
            }
            // Sell orders label the fiat amount as received rather than to pay, in the same
            // rmb-prefixed format.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.receive_dollar), title = stringResource(R.string.two_params,stringResource(R.string.rmb), AmountFormatter.format(model.fiatMoney, 2)))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.fee_label), title = AmountFormatter.format(model.feeAmount, 2))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // isError is true only when status is 2; every other status draws the deducted amount
            // in the normal style.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.deduct_amount_label), title = AmountFormatter.format(model.changeAmount, 2), isError = model.status==2)
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.trade_method), style = AppTypography.text.h3, color = AppColors.primary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The first payment entry, or a default PaymentSettingModel when the list is empty, as
            // in the buy body.
            val paymentType = model.payment.firstOrNull() ?: PaymentSettingModel()
            // payType 1 shows holder, bank and account, 2 and 3 show only the account item, and 4
            // shows the offline notice. Any other value leaves the card with just its title.
            when(paymentType.payType){
                1-> {
                    CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(R.string.real_name_label), paymentType.bank.accountName,
                        icon = R.drawable.ic_copy2,
                        onClicked = {
                            viewModel.sendStatusText(context, paymentType.bank.accountName)
                        })
                    Divider(
                        color = AppColors.background, thickness = 1.dp
                    )
                    val bankText = "${paymentType.bank.bankName} (${paymentType.bank.bankBranch})"
                    CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(R.string.bank_name_title), bankText,
                        icon = R.drawable.ic_copy2,
                        onClicked = {
                            viewModel.sendStatusText(context, bankText)
                        })
                    Divider(
                        color = AppColors.background, thickness = 1.dp
                    )
                    NoRoundedPaymentSettingWithQrcodeItem(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), paymentType, {
                        viewModel.sendStatusText(context, it.payAccount)
                    }, false)
                }
                2, 3-> NoRoundedPaymentSettingWithQrcodeItem(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), paymentType, {
                    viewModel.sendStatusText(context, it.payAccount)
                }, false)
                // Offline (ATM) payment: title with an info bubble and the sell hint
                4-> {
                    // showPop is remembered inside this branch, so its value is dropped if the
                    // branch leaves composition and starts again at false when payType 4 returns.
                    var showPop by remember { mutableStateOf(false) }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_atm), contentDescription = "ic_payment", modifier = Modifier.size(16.dp))
                            Text(text = stringResource(R.string.offline_account_title), style = AppTypography.text.body2, color = AppColors.textPrimary)
                            Box {
                                // Tapping the notice icon toggles showPop, so a second tap closes
                                // the bubble as well as the popup's own dismiss.
                                Image(imageVector = ImageVector.vectorResource(R.drawable.ic_notice), contentDescription = "ic_notice", modifier = Modifier.size(16.dp).clickable {
                                    showPop = !showPop
                                })
                                if (showPop) {
                                    // The position is passed as an IntOffset, which holds whole
                                    // pixels rather than dp. onDismiss clears showPop so the icon
                                    // toggle stays in step with what is on screen.
                                    HintPopup.popInfo(stringResource(R.string.atm_pop_info_content), IntOffset(-20, -250), onDismiss = {
                                        showPop = false
                                    })
                                }
                            }
                        }
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Right-hand text for the offline case; it takes the place of the
                            // account item the other pay types show.
                            Text(text = stringResource(R.string.atm_with_sell_display), style = AppTypography.text.body2, color = AppColors.textPrimary)
                        }
                    }
                }
            }
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.order_detail_label), style = AppTypography.text.h3, color = AppColors.primary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The order number row forwards model.orderNumber, the same value it displays.
            CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(id = R.string.trade_number_title), model.orderNumber,
                icon = R.drawable.ic_copy2,
                onClicked = {
                    viewModel.sendStatusText(context, model.orderNumber)
                })
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.trade_date), title = DateUtils.format(model.createTime))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // status 1 labels finishTime as the completion time; any other status labels it as the
            // cancel time.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = if(model.status==1) stringResource(R.string.complete_time) else stringResource(R.string.cancel_time), title = DateUtils.format(model.finishTime))
        }
    }
    // Shown only for type 0; both buttons pop the back stack once.
    if(state.type == 0){
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp, 16.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CustomButtons.outlineButton(modifier = Modifier.weight(1f).height(48.dp), label = stringResource(R.string.back_to_main)){
                rootController.popBackStack()
            }
            CustomButtons.colorButton(modifier = Modifier.weight(1f).height(48.dp),label = stringResource(R.string.more_order)){
                rootController.popBackStack()
            }
        }
    }
}

/**
 * Body for a completed sell quick order: a sell amount card with received fiat, fee and deducted
 * amount, followed by an order-detail card. It has no payment card and no unit price row.
 */
@Composable
fun ColumnScope.SellOrderQuickCompletedScreen(rootController: NavController,model: PendingQuickModel, viewModel: OrderStatusViewModel){
    val context = LocalContext.current
    val state = viewModel.stateFlow.collectAsState().value
    Column(modifier = Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp).padding(16.dp, 0.dp, 16.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = stringResource(R.string.sell_out), style = AppTypography.text.h2, color = AppColors.textPrimary)
                    CurrencyTypeDisplayTextView(model.currencyType)
                    val currencyIcon = when (model.currencyType) {
                        1 -> R.drawable.ic_cnyt2
                        2 -> R.drawable.ic_usdt2
                        else -> 0
                    }
                    if (currencyIcon != 0) {
                        Image(imageVector = ImageVector.vectorResource(currencyIcon), contentDescription = "", modifier = Modifier.size(20.dp))
                    }
                }
                Text(text = AmountFormatter.format(model.amount, 2), style = AppTypography.number.h1, color = AppColors.textPrimary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.receive_dollar), title = stringResource(R.string.two_params,stringResource(R.string.rmb), AmountFormatter.format(model.fiatMoney, 2)))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.fee_label), title = AmountFormatter.format(model.feeAmount, 2))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The deducted amount is flagged with isError only when status is 2.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.deduct_amount_label), title = AmountFormatter.format(model.changeAmount, 2), isError = model.status==2)
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(bottom = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.order_detail_label), style = AppTypography.text.h3, color = AppColors.primary)
            }
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // The shown number is read from state.quickOrderModel, while the click forwards
            // model.orderNumber. OrderStatusScreen passes state.quickOrderModel as model, so on
            // that path both name the same order.
            CustomRowView.commonNoBgPopInfoRow(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), stringResource(id = R.string.trade_number_title), state.quickOrderModel.orderNumber,
                icon = R.drawable.ic_copy2,
                onClicked = {
                    viewModel.sendStatusText(context, model.orderNumber)
                })
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = stringResource(R.string.trade_date), title = DateUtils.format(model.createTime))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
            // Same status rule for the finish-time label: 1 means completion, and anything else
            // means cancel.
            CustomRowView.noRoundedWithSizeRow(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),  label = if(model.status==1) stringResource(R.string.complete_time) else stringResource(R.string.cancel_time), title = DateUtils.format(model.finishTime))
            Divider(
                color = AppColors.background, thickness = 1.dp
            )
        }
    }
    // Shown only for type 0, matching the banner in OrderStatusScreen; both buttons pop the back
    // stack.
    if(state.type == 0){
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp, 16.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CustomButtons.outlineButton(modifier = Modifier.weight(1f).height(48.dp), label = stringResource(R.string.back_to_main)){
                rootController.popBackStack()
            }
            CustomButtons.colorButton(modifier = Modifier.weight(1f).height(48.dp),label = stringResource(R.string.more_order)){
                rootController.popBackStack()
            }
        }
    }
}
