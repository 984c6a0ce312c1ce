/*
 * Builds the sell-currency order screen in Jetpack Compose. SellCurrencyScreen creates the shared
 * pieces: the view model's state collected as Compose State, a hidden bottom sheet, a coroutine
 * scope and two activity-result launchers. It hands them to one-shot effects that restore saved
 * state and collect view-model events, then draws the page content beneath a modal sheet.
 * AmountView, AmountWithQuickView and ReceiveMethodView each collect the same stateFlow themselves
 * and pass user input back through handler objects, so what they show changes only when the view
 * model emits a new state.
 */
package ui.screen.order

import app.state.copy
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.nav.NavGraphLambda
import app.rules.AmountFormatter
import app.rules.clickableSingle
import app.search.commonGridView
import app.search.commonImageRowV2
import androidx.activity.result.contract.ActivityResultContracts
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.qiyi.hiwallet.R
import androidx.activity.compose.rememberLauncherForActivityResult
import app.device.UiHelpers
import theme.AppColors
import theme.AppTypography
import app.search.CurrencyTypeDisplayTextView as CurrencyTypeView
import app.ui.item.SelPaymentItem

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun SellCurrencyScreen(rootController: NavController, model: SellCurrencyViewModel = viewModel(), savedStateViewModel: SavedStateViewModel) {
    val context = LocalContext.current
    // The `as` cast throws if the composable is hosted by anything other than a FragmentActivity,
    // so this screen must run inside one.
    val activity = context as FragmentActivity
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and skipHalfExpanded makes it move only between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Reading modelState.value inside a composable subscribes that composable, so each new
    // emission from stateFlow recomposes only the readers.
    val modelState = model.stateFlow.collectAsState()
    // This launcher is passed to the collector so it can start activities; the result callback is
    // empty, so nothing returned is handled here.
    val tradeContract = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    // The permission result arrives as a Boolean, which is why the NavGraphLambda instance is cast
    // to (Boolean) -> Unit.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    NavGraphLambda(model, context, modelState, 17) as (Boolean) -> Unit)
    // With Unit as the key, this effect runs once when the screen enters composition and is
    // cancelled when it leaves, never on recomposition.
    LaunchedEffect(Unit) {
        RestoreSellCurrencyState(savedStateViewModel = savedStateViewModel, model = model, modelState = modelState)
    }

    // Event collection runs as its own coroutine next to the restore effect, and it holds every
    // launcher, the sheet state and the scope.
    LaunchedEffect(Unit) {
        SellCurrencyCollector(model = model, sheetState = sheetState, scope = scope, tradeContract = tradeContract, activity = activity, locationPermissionLauncher = locationPermissionLauncher, savedStateViewModel = savedStateViewModel, rootController = rootController).collectEvents()
    }

    SellCurrencyInitEffect(viewModel = model)

    Box(modifier = Modifier.fillMaxSize().background(AppColors.surface)) {
        // The sheet background is transparent, so MerchantSheetContent must draw its own surface.
        // The accent colour is used for the scrim over the page.
        ModalBottomSheetLayout(sheetContent = {
            MerchantSheetContent(sheetState = sheetState, modelState = modelState, scope = scope, model = model, context = context)
        }, sheetState = sheetState, sheetBackgroundColor = Color.Transparent, scrimColor = AppColors.accent, content = {
            SellCurrencyContent(modelState = modelState, context = context, rootController = rootController, viewModel = model, savedStateViewModel = savedStateViewModel)
        })
    }
}

/**
 * Shows a read-only sell-amount row, and only for currency types 1 and 2. Any other type makes the
 * composable emit nothing.
 */
@Composable
fun AmountView(viewModel: SellCurrencyViewModel) {
    val modelState = viewModel.stateFlow.collectAsState()
    if (modelState.value.model.currencyType == 1 || modelState.value.model.currencyType == 2) {
        // Because of the guard above, the else branch giving 0 is never reached here. The amount
        // is formatted to two decimals, so an amount of 5 shows as "5.00".
        commonImageRowV2(
            title = stringResource(id = R.string.sell_out),
            imgRes = when (modelState.value.model.currencyType) {
                1 -> R.drawable.ic_cnyt2
                2 -> R.drawable.ic_usdt2
                else -> 0
            },
            rightText = AmountFormatter.format(modelState.value.model.amount,2),
            rightColor = AppColors.textPrimary,
            rightIcon = modelState.value.model.currencyType
        )
    }
}

/**
 * Editable sell-amount card. Typing in the field and tapping a quick-pick cell both go through a
 * SellAmountInputHandler, so the two paths update the view model in the same way.
 */
@Composable
fun AmountWithQuickView(viewModel: SellCurrencyViewModel) {
    val mFocusManager: FocusManager = LocalFocusManager.current
    val modelState = viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(Color.White), verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A resource id of 0 stands for "no icon", and the check below skips the Image for it.
            val iconRes = when (modelState.value.model.currencyType) {
                1 -> R.drawable.ic_cnyt2
                2 -> R.drawable.ic_usdt2
                else -> 0
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.sell_out),
                    color = AppColors.textSecondary,
                    style = AppTypography.base.h2
                )
                CurrencyTypeView(modelState.value.model.currencyType)
                if (iconRes != 0) {
                    Image(
                        imageVector = ImageVector.vectorResource(iconRes),
                        modifier = Modifier.size(16.dp),
                        contentDescription = ""
                    )
                }
            }
            // The weight makes this column take all the width left after the label row, and its
            // contents align to the right edge.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The field is controlled: it always shows state.amountText, so a keystroke
                // appears only after the handler makes the view model emit new text. A Number
                // keyboard with a Done action is requested, and AmountHintDecorator wraps the
                // inner text field.
                BasicTextField(
                    value = modelState.value.amountText, onValueChange = SellAmountInputHandler(viewModel, modelState), modifier = Modifier.weight(1f).padding(vertical = 4.dp), textStyle = AppTypography.amount.h2.copy(color = AppColors.textPrimary, textAlign = TextAlign.End), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done), keyboardActions = UiHelpers.keyboardActions(mFocusManager), singleLine = true, decorationBox = { AmountHintDecorator(modelState, it) }
                )
                // Without a minimum from the model, currency type 2 starts at 10, others at 100
                var minAmount = modelState.value.model.minSubAmount ?: if (modelState.value.model.currencyType == 2) 10.0 else 100.0
                // For example, with minSubAmount null and currency type 2 the range reads "10.00 -
                // " followed by remainAmount. The minimum is formatted to two decimals, but
                // remainAmount is shown as it is.
                Text(
                    text = "${AmountFormatter.format(minAmount,2)} - ${modelState.value.model.remainAmount}",
                    color = AppColors.accent,
                    style = AppTypography.base.caption
                )
            }
        }
        Divider(color = AppColors.divider, thickness = 1.dp)
        // The quick-pick grid is drawn only when the view model supplies options. The grid gets
        // the current text along with the options.
        if (modelState.value.quickList.isNotEmpty()) {
            commonGridView(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                list = modelState.value.quickList,
                amount = modelState.value.amountText,
                onItemClick = SellAmountInputHandler(viewModel, modelState)
            )
        }
    }
}

/**
 * Card listing the payment methods the user can receive with. A header link leads to payment
 * settings.
 */
@Composable
fun ReceiveMethodView(
    rootController: NavController,
    savedStateViewModel: SavedStateViewModel,
    viewModel: SellCurrencyViewModel,
) {
    val modelState = viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(9.dp)).background(Color.White), verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.trade_method),
                    color = AppColors.textSecondary,
                    style = AppTypography.base.h3
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickableSingle { rootController.navigate("payment_setting") { launchSingleTop = true } }
            ) {
                Text(
                    text = stringResource(R.string.setting),
                    color = AppColors.accent,
                    style = AppTypography.base.button
                )
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_right_arrow3),
                    modifier = Modifier.size(10.dp),
                    contentDescription = "ic_right_arrow3"
                )
            }
        }
        Divider(color = AppColors.surface, thickness = 1.dp)
        // Only payment methods accepted by the current order are listed
        val list: List<PaymentSettingModel> = (modelState.value.paymentMethodList as List<PaymentSettingModel>).filter {
            modelState.value.model.payType.contains(it.payType)
        }
        for (item in list) {
            // Each row gets the currently selected payment so it can mark itself. A tap goes
            // through a PaymentSelectHandler built from the same view model and state.
            SelPaymentItem(
                2,
                item,
                modelState.value.selPayment,
                PaymentSelectHandler(viewModel, modelState)
            )
        }
    }
}
