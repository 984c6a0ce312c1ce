/*
 * Composables for a currency-buy order screen: a payment-method card, an amount-entry card with a
 * quick-pick grid, a read-only amount row, and the screen host that places the content inside a
 * modal bottom sheet. Every composable reads the same BuyCurrencyViewModel uiState flow through
 * collectAsState, so each one recomposes whenever that state emits. User input goes back to the
 * view model through BuyAmountInputHandler instances that are built with different arguments.
 * BuyCurrencyScreen registers two activity-result launchers and starts two one-shot effects before
 * it composes the sheet and the main content.
 */
package ui.screen.order

import app.state.copy
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.nav.NavGraphLambda
import androidx.navigation.NavHostController
import app.device.UiHelpers
import app.rules.AmountFormatter
import app.rules.clickableSingle
import modifiers.withRadius
import app.search.CurrencyTypeDisplayTextView
import app.search.commonGridView
import app.search.commonImageRowV2
import app.ui.item.SelPaymentItem
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/**
 * Card that lists the payment methods usable for this order, with a header link to the payment
 * settings destination. Selection is handled per row by a BuyAmountInputHandler built with
 * selector 2.
 */
@Composable
fun PayMethodView(
    rootController: androidx.navigation.NavController,
    savedStateViewModel: SavedStateViewModel,
    viewModel: BuyCurrencyViewModel
) {
    // collectAsState subscribes to the flow, so this card recomposes and rebuilds the filtered
    // list on every uiState emission.
    val uiState = viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .withRadius(9.dp)
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = stringResource(R.string.trade_method),
                    color = AppColors.titleText,
                    style = AppTypography.typography.h3
                )
            }
            Row(
                modifier = Modifier.clickableSingle {
                    // launchSingleTop keeps repeated taps from pushing a second payment_setting
                    // entry when it is already at the top of the back stack.
                    rootController.navigate("payment_setting") { launchSingleTop = true }
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = stringResource(R.string.setting),
                    color = AppColors.secondaryText,
                    style = AppTypography.typography.button
                )
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_right_arrow3),
                    contentDescription = "ic_right_arrow3",
                    modifier = Modifier.size(10.dp)
                )
            }
        }
        Divider(color = AppColors.background, thickness = 1.dp)

        // Only the payment methods that the order accepts are listed
        val payTypeList = arrayListOf<PaymentSettingModel>().apply {
            (uiState.value.paymentMethodList as List<PaymentSettingModel>).forEach {
                // The filter preserves the order of paymentMethodList. For example, if the list
                // holds methods A, B and C and model.payType contains only A and C, two rows are
                // shown: A, then C. If nothing matches, the card shows only its header and
                // divider.
                if (uiState.value.model.payType.contains(it.payType)) {
                    add(it)
                }
            }
        }

        payTypeList.forEach {
            // The current selPayment is passed to every row. Each row gets its own handler with
            // selector 2, while the amount field uses 0.
            SelPaymentItem(1, it, uiState.value.selPayment, BuyAmountInputHandler(viewModel,uiState, 2))
        }
    }
}


/**
 * Amount-entry card with a title, a currency badge, a right-aligned input field, the allowed range
 * below it, and an optional grid of quick amounts. All of these read from and write to the view
 * model's uiState.
 */
@Composable
fun AmountWithQuickView(
    viewModel: BuyCurrencyViewModel,
) {
    val focusManager = LocalFocusManager.current
    val uiState = viewModel.uiState.collectAsState()
    // A value of 0 means there is no icon. Any currencyType other than 1 or 2 gives 0, and the
    // Image below is then skipped, because vectorResource needs a real drawable id.
    val icon =
        when (uiState.value.model.currencyType) {
            1 -> R.drawable.ic_cnyt2
            2 -> R.drawable.ic_usdt2
            else -> 0
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .withRadius(9.dp)
            .background(Color.White)
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // 标题部分
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = stringResource(R.string.buy_in_label),
                    color = AppColors.titleText,
                    style = AppTypography.typography.h2,
                )
                CurrencyTypeDisplayTextView(type = uiState.value.model.currencyType)
                // 仅在 icon 不为空时显示
                if (icon != 0) {
                    Image(
                        imageVector = ImageVector.vectorResource(icon),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                    )
                }
            }

            // weight(1f) gives the input column whatever width is left after the title row, so
            // long amounts stay right-aligned against the edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The field has no text of its own and always shows uiState.amountText. Each edit
                // goes through the handler with selector 0, so only what the handler writes back
                // into the state is displayed.
                BasicTextField(
                    value = uiState.value.amountText,
                    onValueChange = BuyAmountInputHandler(
                        viewModel,
                        uiState,
                        0
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 0.dp, vertical = 4.dp),
                    textStyle = AppTypography.holder.h2.copy(
                        color = AppColors.amountText,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrect = false,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = UiHelpers.keyboardActions(focusManager),
                    singleLine = true,
                    decorationBox = {
                        AmountInnerTextFieldContent(uiState)(it)
                    }
                )
                val minAmount = uiState.value.model.minSubAmount
                // When minSubAmount is null, the lower bound falls back to 10.0 for type 2 and to
                // 100.0 for all other types. For example, type 2 with no minimum and remainAmount
                // 500 reads as 10.0 formatted to 2 decimals, then " - 500". remainAmount is
                // inserted unformatted.
                val amount = if (uiState.value.model.currencyType == 2) {
                    val min = minAmount ?: 10.0
                    "${AmountFormatter.formatAmount(amount = min, decimals = 2)} - ${uiState.value.model.remainAmount}"
                } else {
                    val min = minAmount ?: 100.0
                    "${AmountFormatter.formatAmount(amount = min, decimals = 2)} - ${uiState.value.model.remainAmount}"
                }
                // 右侧金额范围
                Text(
                    text = amount,
                    color = AppColors.secondaryText,
                    style = AppTypography.typography.caption,
                )
            }

        }
        Divider(color = AppColors.divider, thickness = 1.dp)
        // The grid is composed only when quickList has entries. It uses the two-argument handler
        // constructor, which takes uiState first and the view model second, unlike the
        // three-argument form used elsewhere.
        if (uiState.value.quickList.isNotEmpty()) {
            commonGridView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                data = uiState.value.quickList,
                selectedValue = uiState.value.amountText,
                onInputChange = BuyAmountInputHandler(uiState, viewModel)
            )
        }
    }
}

/**
 * Read-only row that shows the order's model.amount, formatted to 2 decimals. It renders nothing
 * unless currencyType is 1 or 2.
 */
@Composable
fun AmountView(
    viewModel: BuyCurrencyViewModel,
) {
    val uiState = viewModel.uiState.collectAsState()
    if (uiState.value.model.currencyType == 1 || uiState.value.model.currencyType == 2) {
        commonImageRowV2(
            title = stringResource(R.string.buy_in_label),
            icon =
                when (uiState.value.model.currencyType) {
                    1 -> R.drawable.ic_cnyt2
                    2 -> R.drawable.ic_usdt2
                    else -> 0
                },
            amount = AmountFormatter.formatAmount(amount = uiState.value.model.amount, decimals = 2),
            colorStr = AppColors.amountText,
            currencyType = uiState.value.model.currencyType
        )
    }
}

/**
 * Screen entry point. It sets up the bottom-sheet state, the permission and activity launchers,
 * and two one-shot effects, then lays out BuyCurrencyContent under a ModalBottomSheetLayout.
 */
@Composable
fun BuyCurrencyScreen(
    rootController: NavHostController,
    model: BuyCurrencyViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val context = LocalContext.current
    // The screen must be hosted in a FragmentActivity; any other context makes this cast throw
    // ClassCastException.
    val activity = context as FragmentActivity
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, the sheet moves only between hidden and fully expanded, never
    // stopping at half height.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val uiState = model.uiState.collectAsState()

    // Results from this launcher are ignored by its empty callback. It is handed to the collect
    // lambda, which uses it to start activities.
    val actionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    // The permission result, a granted boolean, is delivered to a NavGraphLambda built from the
    // view model, the context, uiState and 11.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), NavGraphLambda(model, context, uiState, 11) as (Boolean) -> Unit)

    // Keyed on Unit, this effect runs once when the screen enters composition and is cancelled
    // when it leaves. The lambda receives the effect's CoroutineScope as its argument.
    LaunchedEffect(Unit) {
        BuyCurrencyCollectLambda(model, sheetState, coroutineScope, actionLauncher, activity, launcher, savedStateViewModel, rootController).invoke(this)
    }

    // Initialisation runs in a separate effect, in its own coroutine, so it does not depend on the
    // first effect's coroutine finishing.
    LaunchedEffect(Unit) {
        BuyCurrencyInitLambda(savedStateViewModel, model, uiState).invoke()
    }
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(AppColors.background)
    ) {
        // The sheet background is transparent so MerchantSheetContent draws its own shape; that
        // content is built with action = 1. The scrim behind the open sheet uses secondaryText.
        ModalBottomSheetLayout(
            sheetContent = { MerchantSheetContent(sheetState,uiState, coroutineScope, model,context, action = 1) },
            sheetState = sheetState,
            sheetBackgroundColor = Color.Transparent,
            scrimColor = AppColors.secondaryText,
        ) {
            // The main content receives the same uiState, controller and context as the sheet, so
            // both stay driven by one state source.
            BuyCurrencyContent(
                navController = rootController,
                uiState = uiState,
                savedStateViewModel = savedStateViewModel,
                viewModel = model,
                context = context,
            )
        }
    }
}
