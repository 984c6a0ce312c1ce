/*
 * Renders the pending buy order form and connects it to BuyPendingViewModel through one-way
 * events. Every user action becomes a BuyPendingEvent sent through model.onEvent, and everything
 * drawn is read from the collected uiState. LaunchedEffect blocks keyed on Unit run once on entry:
 * they start the order event collector and the submission coroutine, listen for effects, and
 * replay saved input and the current currency type into the model. Effects from the model drive
 * navigation, form clearing, the camera and permission launchers and error display. Flags in the
 * state decide which dialogs are drawn over the form.
 */
package ui.screen.order

import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.device.UiHelpers
import app.rules.AmountFormatter
import app.rules.HintPopup
import ui.screen.order.buypending.*
import ui.screen.order.buypending.BuyPendingEffect
import ui.screen.order.buypending.BuyPendingEvent
import ui.screen.order.buypending.Common
import ui.screen.order.buypending.IgnoreOrderTypes
import ui.screen.order.buypending.PermissionResult
import app.rules.LoadingDialog
import ui.screen.order.buypending.WarningDialog
import ui.screen.order.buypending.MultipleSelPaymentItem
import ui.screen.order.buypending.commonGridV2View
import ui.screen.order.buypending.amountTextFlow
import ui.screen.order.buypending.basicInputV2
import ui.screen.order.buypending.basicWithSymbolInput
import ui.screen.order.buypending.clearFormUseBuy
import ui.screen.order.buypending.code
import ui.screen.order.buypending.colorButton
import ui.screen.order.buypending.commonNoBgPopInfoRow
import ui.screen.order.buypending.commonRowV2
import ui.screen.order.buypending.currencyType
import ui.screen.order.buypending.event
import ui.screen.order.buypending.faceDetectFailDialog
import ui.screen.order.buypending.feeInput
import ui.screen.order.buypending.invoke
import ui.screen.order.buypending.isAvailable
import ui.screen.order.buypending.isShow
import ui.screen.order.buypending.navigateToBankCardCompose
import ui.screen.order.buypending.onEvent
import ui.screen.order.buypending.outlineButton
import ui.screen.order.buypending.selectedQuickFlow
import ui.screen.order.buypending.show
import ui.screen.order.buypending.spanWarningDialog
import ui.screen.order.buypending.spinnerRowV2
import ui.screen.order.buypending.status
import app.rules.WarningDialog
import app.rules.clickableSingle
import app.search.CurrencyTypeDisplayTextView
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.CustomRowView
import app.search.commonGridV2View
import app.support.ErrorMessages
import app.ui.item.MultipleSelPaymentItem
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R
import contract.CaptureImageContract
import contract.RequestCameraPermissionContract
import app.result.ActivityResultHelper
import theme.AppColors
import theme.AppTypography

/**
 * model defaults to viewModel(), scoped to the current ViewModelStoreOwner, so callers usually
 * pass only the controller, the root and saved-state view models and the currency model.
 * savedStateViewModel supplies the previously entered amount and quick selection, and it is
 * cleared when the model emits ClearFormUseBuy.
 */
@Composable
fun BuyPendingScreen(
    rootController: NavHostController,
    rootViewModel: TradeRootViewModel,
    model: BuyPendingViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel,
    currencyModel: CurrencyModel
) {
    // Both values come from the same LocalContext. context is passed into events and used to
    // resolve messages, while activity is the same object cast to FragmentActivity for the
    // launchers and ErrorMessages, so this screen must be hosted in a FragmentActivity or the cast
    // throws.
    val context = LocalContext.current
    val activity = LocalContext.current as FragmentActivity
    // The scope is tied to this composition and is handed to the collector, so anything launched
    // in it is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Used only to drop keyboard focus when the IME action key is pressed in the input fields.
    val focusManager = LocalFocusManager.current
    // Reading uiState.value during composition subscribes the screen to the model's state, so each
    // change recomposes the parts that read it. The lambdas below read uiState.value when they
    // run, not when they were composed.
    val uiState = model.state.collectAsState()
    // Launched with the activity as input when the model emits LaunchCamera.
    val captureImageLauncher = ActivityResultHelper.rememberLauncher(CaptureImageContract()) {}
    // Feeds the camera permission result back into the model. A grant is sent as OnCaptureClicked,
    // so capture goes through the model again. A denial passes isPermanentlyDenied along
    // unchanged.
    val permissionLauncher = ActivityResultHelper.rememberLauncher(RequestCameraPermissionContract()) { result ->
        when (result) {
            is PermissionResult.Granted -> model.onEvent(BuyPendingEvent.OnCaptureClicked)
            is PermissionResult.PermissionDenied -> {
                // isPermanentlyDenied is forwarded as the only argument, so the model can tell a
                // plain denial from a permanent one.
                model.onEvent(BuyPendingEvent.OnPermissionDenied(result.isPermanentlyDenied))
            }
        }
    }
    // Used only by BuyPendingCollector, which receives it together with the permission launcher
    // and the activity.
    val intentLauncher = ActivityResultHelper.rememberLauncher(ActivityResultContracts.StartActivityForResult()) {}
    // 下单事件监听：交易密码页、人脸、生物识别、下单完成
    LaunchedEffect(Unit) {
        // Built once per entry into composition and cancelled with it. It gets the State object
        // rather than a snapshot, so it can read the latest form values whenever an event arrives.
        BuyPendingCollector(model, uiState, savedStateViewModel, rootViewModel, coroutineScope, intentLauncher, activity, permissionLauncher, rootController).collectEvents()
    }
    // 交易密码页确认后提交挂单
    LaunchedEffect(Unit) {
        // Runs in its own coroutine beside the collector. It is built once from the saved-state
        // model, the order model and the context.
        PendingBuyLaunchCoroutine(savedStateViewModel, model, context).run()
    }
    // 流程事件监听
    LaunchedEffect(Unit) {
        // collect suspends for as long as the screen is composed, so effects emitted while it is
        // active are handled one at a time, in emission order, in the composition's coroutine
        // context.
        model.event.collect { event ->
            when (event) {
                // 跳转银行卡组件
                is BuyPendingEffect.GotoBankCardCompose -> rootController.navigateToBankCardCompose(event.destination)
                // 清空表单
                is BuyPendingEffect.ClearFormUseBuy -> savedStateViewModel.clearFormUseBuy()
                is BuyPendingEffect.LaunchCamera -> captureImageLauncher.launch(activity)
                is BuyPendingEffect.CheckPermission -> permissionLauncher.launch(activity)
                is BuyPendingEffect.AutoNext -> model.onEvent(BuyPendingEvent.OnNext(activity, false))
                is BuyPendingEffect.ShowError -> ErrorMessages.instance.show(activity, event.show)
                else -> {}
            }
        }
    }
    // 业务事件监听

    // 监听1
    LaunchedEffect(Unit) {
        // Restores saved input once on entry, and a non-empty saved amount takes priority. For
        // example, amount "50" sends OnInputAmount("50") and the quick value is not read. An empty
        // amount with quick 3 sends OnQuickRestored(quickId = 3). An empty amount with quick 0
        // sends nothing.
        if (savedStateViewModel.amountTextFlow.isNotEmpty()) {
            // The saved text is sent as the same event as a keystroke, so the model handles it the
            // same way as typed input.
            model.onEvent(BuyPendingEvent.OnInputAmount(savedStateViewModel.amountTextFlow))
        } else if (savedStateViewModel.selectedQuickFlow > 0) {
            model.onEvent(
                BuyPendingEvent.OnQuickRestored(
                    quickId = savedStateViewModel.selectedQuickFlow.toInt(),
                    context = context
                )
            )
        }
    }
    // 监听2
    LaunchedEffect(Unit) {
        // A currency type of 0 is skipped, so ChangeCurrencyType is sent only when the currency
        // model already carries a type.
        if (currencyModel.currencyType != 0) {
            model.onEvent(
                BuyPendingEvent.ChangeCurrencyType(
                    currencyType = currencyModel.currencyType,
                    ignoreOrderTypes = IgnoreOrderTypes(enableLockProfit = true),
                    currencyModel = currencyModel
                )
            )
        }
    }
    // 监听3
    LaunchedEffect(currencyModel) {
        // Keyed on currencyModel, this runs on entry and again whenever an unequal currencyModel
        // is passed in. On first entry with a non-zero type the model therefore receives both
        // ChangeCurrencyType and OnCurrencyChanged. Unlike the effect above, this one fires even
        // when the type is 0.
        model.onEvent(
            BuyPendingEvent.OnCurrencyChanged(
                currencyType = currencyModel.currencyType,
                ignoreOrderTypes = IgnoreOrderTypes(enableLockProfit = true),
                currencyModel = currencyModel
            )
        )

    }
    // The Box lets the loading indicator and dialogs at the end draw over the form rather than
    // below it.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth()) {
            // weight(1f) gives the scrolling form all the height left after the bottom spacer and
            // button row. The Next button therefore stays fixed below, and only the form scrolls.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // padding is applied before background, so the 9 dp margin stays outside the white
                // card.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(9.dp)
                        .background(Color.White)
                ) {
                    //市价挂单购买数量
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Types 1 and 2 each pick an icon. Any other type maps to 0, which the
                        // check below treats as no icon, so the Image is skipped rather than given
                        // that id.
                        val currencyResId = when (uiState.value.currencyType) {
                            1 -> R.drawable.ic_cnyt2
                            2 -> R.drawable.ic_usdt2
                            else -> 0
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                stringResource(id = R.string.buy_in_label),
                                color = AppColors.textPrimary(),
                                style = AppTypography.current().h2
                            )
                            // Shows the current currency type next to the buy label, and
                            // recomposes when the model changes the type.
                            CurrencyTypeDisplayTextView(uiState.value.currencyType)
                            if (currencyResId != 0) {
                                Image(
                                    ImageVector.vectorResource(currencyResId),
                                    contentDescription = "",
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }
                        // weight(1f) gives the amount column the width the label row leaves, and
                        // End alignment keeps the number and its hint flush right.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.End
                        ) {
                            // This is a controlled field: it shows amountDisplay, and each
                            // keystroke is only sent as OnInputAmount, so new text appears after
                            // the model publishes state. The placeholder and the Done handler use
                            // amountText, which is a separate state field. On the IME action,
                            // focus is cleared first, and then OnAmountChanged carries amountText
                            // as read at that moment, as an event separate from the per-keystroke
                            // one.
                            BasicTextField(
                                value = uiState.value.amountDisplay,
                                onValueChange = {
                                    model.onEvent(
                                        BuyPendingEvent.OnInputAmount(
                                            it
                                        )
                                    )
                                },
                                textStyle = (AppTypography.regular().h2).copy(
                                    color = AppColors.accent(),
                                    textAlign = TextAlign.End
                                ),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onAny = {
                                        focusManager.clearFocus()
                                        model.onEvent(
                                            BuyPendingEvent.OnAmountChanged(
                                                uiState.value.amountText
                                            )
                                        )
                                    }
                                ),
                                singleLine = true,
                                decorationBox = {
                                    if (uiState.value.amountText.isEmpty()) {
                                        // The "0" placeholder is drawn only while amountText is
                                        // empty. it() is called after it, so the inner field is
                                        // laid on top in the same box.
                                        Text(
                                            "0",
                                            color = AppColors.placeholder(),
                                            style = (AppTypography.regular().h2).copy(textAlign = TextAlign.End)
                                        )
                                    }
                                    it()
                                }
                            )
                            // Type 2 gets its own quantity hint, and every other type uses the
                            // shared buy and sell hint.
                            Text(
                                if (uiState.value.currencyType == 2) stringResource(id = R.string.usdt_transfer_quantity_hint) else stringResource(id = R.string.buy_sell_quantity_hint),
                                color = AppColors.textSecondary(),
                                style = AppTypography.current().caption
                            )
                        }
                    }
                    // Separates the amount row from the quick buttons inside the same white card.
                    Divider(color = AppColors.divider(), thickness = 1.dp)
                    //数量快捷按钮
                    if (uiState.value.quickList.isNotEmpty()) {
                        // Drawn only when the model supplies quick items. amountText is passed
                        // along with them, and a tap is forwarded as OnQuick with the tapped item.
                        commonGridV2View(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            quickItems = uiState.value.quickList,
                            amountText = uiState.value.amountText,
                            onQuick = { model.onEvent(BuyPendingEvent.OnQuick(it)) }
                        )
                    }
                }
                // Padding on an empty Spacer applies on both sides, so 8 dp here makes a 16 dp
                // gap, twice the height(8.dp) spacers used elsewhere.
                Spacer(Modifier.padding(8.dp))
                // Only type 2 shows a per-unit price field, with the rmb string as its symbol.
                // Input is limited to numbers, and Done only clears focus. Each change is sent as
                // OnAmountPriceChanged.
                if (uiState.value.currencyType == 2) {
                    //价格输入
                    CustomInputView.basicWithSymbolInput(
                        inputTitle = stringResource(id = R.string.price_per_unit_label),
                        inputHint = stringResource(id = R.string.input_price_hint),
                        symbol = stringResource(id = R.string.rmb),
                        inputText = uiState.value.amountPriceText,
                        onValueChange = {
                            model.onEvent(
                                BuyPendingEvent.OnAmountPriceChanged(
                                    it
                                )
                            )
                        },
                        allowOnlyNumbers = true,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = UiHelpers.keyboardActions { focusManager.clearFocus() }
                    )
                    // Spacing after the price field is added only when the field is present, so
                    // other types see no extra gap.
                    Spacer(Modifier.height(8.dp))
                }
                //分割购买选择框
                val items = listOf(
                    stringResource(id = R.string.restrict_block_full_transactions),
                    stringResource(id = R.string.multiple_small_transactions_allows)
                )

                //分隔输入行
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(9.dp)
                        .background(Color.White)
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The spinner reports the selected label, which is turned back into its index
                    // in items (0 or 1) and passed to SplitRule.fromId. The non-null assertion
                    // requires the label to be one of items and fromId to return a rule for that
                    // index.
                    CustomRowView.spinnerRowV2(
                        modifier = Modifier.weight(1f),
                        array = items,
                        onItemSelected = { model.onEvent(BuyPendingEvent.OnSplitRuleChanged(Common.SplitRule.fromId(items.indexOf(it).toInt())!!)) }
                    )
                    // The separator and the minimum unit price input appear only while the model
                    // reports isSplit. Otherwise the spinner fills the row alone.
                    if (uiState.value.isSplit) {
                        Text(
                            "|",
                            color = AppColors.textSecondary(),
                            style = AppTypography.current().h3
                        )
                        // Each edit to the minimum unit price is sent as OnMinPriceChanged. The
                        // hint is the literal "0", and Done only clears focus.
                        CustomInputView.basicInputV2(
                            modifier = Modifier.weight(1f),
                            floatLabel = stringResource(id = R.string.min_price_per_unit),
                            inputHint = "0",
                            inputText = uiState.value.minPriceText,
                            onValueChange = { model.onEvent(BuyPendingEvent.OnMinPriceChanged(it)) },
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = UiHelpers.keyboardActions { focusManager.clearFocus() }
                        )
                    }
                }
                // Another 16 dp gap, for the same reason as above.
                Spacer(Modifier.padding(8.dp))
                // canChangeFee chooses between this editable fee input and the read-only fee row
                // in the summary block below, so exactly one of the two is shown.
                if (uiState.value.canChangeFee) {
                    CustomInputView.feeInput(
                        inputTitle = stringResource(R.string.fee_label),
                        inputHint = stringResource(R.string.input_fee_hint),
                        inputText = uiState.value.feeText,
                        onValueChange = { model.onEvent(BuyPendingEvent.OnFeeChanged(it)) },
                        infoIcon = R.drawable.ic_notice,
                        infoText = stringResource(R.string.fee_pop_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = UiHelpers.keyboardActions { focusManager.clearFocus() }
                    )
                    // This gap exists only together with the editable fee input.
                    Spacer(Modifier.height(8.dp))
                }
                // The outer padding keeps the 9 dp margin, and the inner 16 dp padding insets the
                // summary rows inside the divider-coloured background.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(9.dp)
                        .background(AppColors.divider())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // This is the read-only counterpart of the fee input. A null fee gives an
                    // empty right text. Otherwise the fee is formatted with 2 as the precision
                    // argument and then followed by a space and a percent sign.
                    if (!uiState.value.canChangeFee) {
                        CustomRowView.commonNoBgPopInfoRow(
                            leftText = stringResource(R.string.fee_label),
                            rightText = uiState.value.fee?.let {
                                AmountFormatter.formatAmount(
                                    it,
                                    2
                                ) + " %"
                            } ?: "",
                            infoIcon = R.drawable.ic_notice,
                            infoText = stringResource(R.string.fee_pop_hint),
                            offset = IntOffset(-20, -200),
                            bgInfoHint = stringResource(R.string.auto_calculation_hint)
                        )
                    }
                    // isBlank treats whitespace as empty, so a fiatMoney of " " shows nothing.
                    // Otherwise the two_params format joins the rmb string and the amount.
                    val text = if (!uiState.value.fiatMoney.isBlank())
                        stringResource(
                            R.string.two_params,
                            stringResource(R.string.rmb),
                            uiState.value.fiatMoney
                        ) else ""
                    // Shows the expected deduction on the right, with the auto-calculation hint as
                    // background text.
                    CustomRowView.commonRowV2(
                        modifier = Modifier.fillMaxWidth(),
                        leftText = stringResource(R.string.expect_deduct_dollar),
                        rightText = text,
                        bgInfoHint = stringResource(R.string.auto_calculation_hint)
                    )

                    // changeAmount is shown exactly as the model provides it, with no formatting
                    // here.
                    CustomRowView.commonRowV2(
                        modifier = Modifier.fillMaxWidth(),
                        leftText = stringResource(id = R.string.expect_increase_amount),
                        rightText = uiState.value.changeAmount,
                        bgInfoHint = stringResource(R.string.auto_calculation_hint)
                    )
                }
                Spacer(Modifier.height(8.dp))
                // The trial calculation button sends OnSeparateBuy with the context. It has no
                // enable flag, so it can always be tapped, unlike Next.
                CustomButtons.outlineButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    borderColor = AppColors.accent(),
                    text = stringResource(id = R.string.trial_calculation),
                    textColor = AppColors.accent(),
                    onClick = {
                        model.onEvent(
                            BuyPendingEvent.OnSeparateBuy(
                                context = context
                            )
                        )
                    })
                // Spacing and a divider separate the calculation part from the trade method card.
                Spacer(Modifier.padding(8.dp))
                Divider(color = AppColors.divider(), thickness = 1.dp)
                Spacer(Modifier.height(8.dp))
                //交易方式及收款方式
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(9.dp)
                        .background(Color.White)
                ) {
                    // The header row puts the title and the multiple-choice badge on the left and
                    // the settings link on the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                stringResource(id = R.string.trade_method),
                                color = AppColors.textPrimary(),
                                style = AppTypography.current().h3
                            )
                            // Small rounded badge with white text, marking that more than one
                            // method can be chosen.
                            Box(
                                modifier = Modifier
                                    .background(
                                        AppColors.textSecondary(),
                                        RoundedCornerShape(6.dp)
                                    )
                                    .padding(2.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(id = R.string.multiple_optional),
                                    color = Color.White,
                                    style = AppTypography.current().body2
                                )
                            }
                        }
                        // Tapping the settings text or its arrow opens the payment setting route
                        // on rootController directly, without going through the model.
                        Row(
                            modifier = Modifier.clickableSingle {
                                rootController.navigateToPaymentSetting()
                            },
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                stringResource(id = R.string.setting),
                                color = AppColors.textSecondary(),
                                style = AppTypography.current().button
                            )
                            Image(
                                ImageVector.vectorResource(R.drawable.ic_right_arrow3),
                                contentDescription = "ic_right_arrow3",
                                modifier = Modifier.size(10.dp)
                            )
                        }
                    }
                    // Splits the header from the list of payment methods.
                    Divider(color = AppColors.lightDivider(), thickness = 1.dp)
                    // Draws one item per payment method in state, with company fixed at 1. Adding
                    // a bank card sends OnNavigateToBankCard with the callback's argument. A click
                    // sends the item's code and a process lambda that evaluates
                    // status.isAvailable() only when the model invokes it.
                    uiState.value.paymentMethodList.forEach { item ->
                        MultipleSelPaymentItem(
                            company = 1,
                            item = item,
                            onBindBankAdd = {
                                model.onEvent(
                                    BuyPendingEvent.OnNavigateToBankCard(
                                        it
                                    )
                                )
                            },
                            onClickItem = {
                                model.onEvent(
                                    BuyPendingEvent.OnSelPayment(
                                        selPaymentCode = it.code,
                                        process = { it.status.isAvailable() }
                                    )
                                )
                            }
                        )
                    }
                }
                // The 16 dp gap again, before the optional payment time notice.
                Spacer(Modifier.padding(8.dp))
                // A paymentHour of 0 hides the notice. Any other value fills the
                // payment_hour_content format.
                if (uiState.value.paymentHour != 0) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(9.dp)
                            .background(AppColors.divider())
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Alarm icon shown before the payment time text.
                        Image(
                            ImageVector.vectorResource(R.drawable.ic_alarm),
                            contentDescription = "ic_alarm",
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            stringResource(id = R.string.payment_hour_content, uiState.value.paymentHour),
                            color = AppColors.textSecondary(),
                            style = AppTypography.current().caption
                        )
                    }
                    // This gap appears only together with the notice, so the form's end spacing
                    // does not change when it is hidden.
                    Spacer(Modifier.height(8.dp))
                }
            }
            // Part of the fixed area below the weighted scroll column, so it is always shown under
            // the form.
            Spacer(Modifier.padding(8.dp))
            // 底部按钮区域
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Next is enabled only while canNext is true. OnNext carries just the context, so
                // its second parameter takes its default value, unlike AutoNext, which passes
                // false.
                CustomButtons.colorButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    enable = uiState.value.canNext,
                    text = stringResource(id = R.string.next),
                    onClick = {
                        model.onEvent(
                            BuyPendingEvent.OnNext(
                                context = context,
                            )
                        )
                    }
                )
            }
        }
        // The dialog is shown exactly while isLoading is set. Dismissing it sends
        // ShowLoading(false), so it disappears only after the model publishes that state.
        if (uiState.value.isLoading) {
            LoadingDialog(onDismissRequest = {
                model.onEvent(
                    BuyPendingEvent.ShowLoading(
                        false
                    )
                )
            })
        }
        // The message is resolved by ErrorMessages from the code, msg and priority in state, using
        // the context. Confirming sends ShowError() with no arguments, and the popup stays until
        // error.isShow() returns false.
        if (uiState.value.error.isShow()) {
            HintPopup(
                ErrorMessages.instance.resolveMessage(
                    code = uiState.value.error.code,
                    msg = uiState.value.error.msg,
                    priority = uiState.value.error.priority,
                    context = context
                ),
                confirmTitle = stringResource(R.string.confirm),
                onConfirm = {
                    model.onEvent(BuyPendingEvent.ShowError())
                }
            )
        }
        // All texts and the span colour come from showExpiredHint. Confirming sends
        // OnExpiredHintConfirm with the context, while dismissing sends ShowExpiredHint() with no
        // arguments, so the two paths reach the model as different events.
        if (uiState.value.showExpiredHint.isShow()) {
            AmountFormatter.spanWarningDialog(
                title = uiState.value.showExpiredHint.title,
                text = uiState.value.showExpiredHint.text,
                spanText = uiState.value.showExpiredHint.spanText,
                spanColor = uiState.value.showExpiredHint.spanColor,
                confirmTitle = stringResource(R.string.confirm),
                onConfirm = {
                    model.onEvent(
                        BuyPendingEvent.OnExpiredHintConfirm(
                            context = context
                        )
                    )
                },
                onDismissRequest = {
                    model.onEvent(BuyPendingEvent.ShowExpiredHint())
                }
            )
        }
        // The title and message are fixed resources, and confirmLoading is always false. No
        // dismiss handler is passed, so ConfirmFaceAlarm is the only event this dialog sends.
        if (uiState.value.faceAlarm.isShow()) {
            AmountFormatter.faceDetectFailDialog(
                title = stringResource(R.string.face_detect_fail_title),
                message = stringResource(R.string.face_detect_fail_content),
                confirmTitle = stringResource(R.string.confirm),
                confirmLoading = false,
                onConfirm = { model.onEvent(BuyPendingEvent.ConfirmFaceAlarm) }
            )
        }
        // The "相机" text fills the placeholder of permission_setting_content. Confirming passes the
        // context with ConfirmPermissionSetting, while dismissing sends DismissPermissionSetting,
        // and the dialog stays until showPermissionSetting is cleared in state.
        if (uiState.value.showPermissionSetting) {
            WarningDialog(
                stringResource(
                    R.string.permission_setting_content,
                    "相机"
                ),
                onConfirm = { model.onEvent(BuyPendingEvent.ConfirmPermissionSetting(context)) },
                onDismissRequest = { model.onEvent(BuyPendingEvent.DismissPermissionSetting) })
        }
    }
}
