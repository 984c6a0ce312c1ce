package app.merchant.ui

import app.state.copy
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.text.BasicTextField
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.search.CurrencyTypeDisplayTextView
import app.search.baseV4TitleBar
import app.search.commonGridV2View
import com.py.hquc.hiwallet.model.BankCardModel
import modifiers.roundedClip as rounded
import app.rules.clickableSingle
import app.ui.item.selBankCardItem
import theme.AppColors
import theme.AppTypography

/**
 * 新建商家订单页面：标题栏、买入数量输入、付款方式与收款方式选择，外层挂载底部弹窗布局。
 */

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddMerchantScreen(
    rootController: NavController,
    viewModel: AddMerchantViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel,
) {
    // The plain context is handed to the sheet content, while the cast below is only for the
    // effect collector.
    val context = LocalContext.current
    // The cast throws a ClassCastException unless the screen is hosted in a FragmentActivity, so
    // that is a precondition of this screen.
    val activity = LocalContext.current as FragmentActivity
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and with skipHalfExpanded it moves straight between hidden and
    // fully expanded, never resting halfway.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Lambdas below read uiState.value when they run, not when they were created, so click
    // handlers always see the latest state.
    val uiState = viewModel.uiState.collectAsState()
    // The launcher must be registered during composition, so it is created here and handed to the
    // effect rather than built inside the coroutine.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // Keyed on Unit, this effect starts once when the screen enters composition and is cancelled
    // when it leaves; recompositions do not restart it.
    LaunchedEffect(Unit) {
        CollectCardViEffect(viewModel, scope, sheetState, savedStateViewModel, rootController, launcher, activity)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
    ) {
        // The sheet shares the same sheetState, uiState, scope and view model as the page, so
        // sheet actions and page content act on one state; the transparent sheet background leaves
        // its shape to the sheet content.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {
                MerchantSheetContent(sheetState, uiState, scope, viewModel, context)
            },
            sheetBackgroundColor = Color.Transparent,
            content = {
                Column(modifier = Modifier.fillMaxSize()) {
                    AddMerchantTopBar(rootController)
                    // weight(1f) gives the form all height left over after the title bar and the
                    // 48dp button, which keeps the button pinned to the bottom.
                    Box(modifier = Modifier.weight(1f).padding(16.dp)) {
                AddMerchantContent(rootController = rootController, viewModel = viewModel)
                    }
                    // canSubmit is checked twice: once to choose the colour and again inside the
                    // click, so a tap while the button is grey never calls next(), even if state
                    // changed since the last draw.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(if (canSubmit(uiState.value)) AppColors.primary else AppColors.dividerColor)
                            .clickableSingle(onClick = { if (canSubmit(uiState.value)) viewModel.next() }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(stringResource(id = R.string.next), color = Color.White, style = AppTypography.material.button)
                    }
                }
            },
            scrimColor = AppColors.hintColor,
        )
    }
}

/**
 * Draws the 48dp title bar; the back arrow pops the navigation stack, and if the stack has nothing
 * to pop, NavController returns false and the tap does nothing.
 */
@Composable
fun AddMerchantTopBar(rootController: NavController) {
    baseV4TitleBar(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        title = stringResource(id = R.string.build_new_order),
        leftIcon = R.drawable.ic_arrow_back2,
        onLeftClick = {
            rootController.popBackStack()
        },
    )
}

/**
 * Builds the amount card and the two method cards; the modifier applies only to the outer column,
 * and rootController is passed through to PayMethodBar.
 */
@Composable
fun AddMerchantContent(
    modifier: Modifier = Modifier,
    rootController: NavController,
    viewModel: AddMerchantViewModel,
) {
    val focusManager = LocalFocusManager.current
    val uiState = viewModel.uiState.collectAsState()
    // Like the screen-level effect, this starts once per entry into composition; each composable
    // on this screen launches its own collector against the same view model.
    LaunchedEffect(Unit) {
        CollectMerchantEffect(viewModel)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(9)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.buy_in_label),
                        color = AppColors.titleText,
                        style = AppTypography.material.h2
                    )

                    CurrencyTypeDisplayTextView(1)

                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_cnyt2),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // The field is controlled: it shows only uiState.amountText, and each edit
                    // goes to onBuyAmountChanged, so if the view model does not accept a change
                    // the text stays as it was. KeyboardType.Number only picks the keyboard and
                    // does not filter pasted text.
                    BasicTextField(
                        value = uiState.value.amountText,
                        onValueChange = { v -> viewModel.onBuyAmountChanged(v) },
                        textStyle = AppTypography.holder.h2.copy(
                            color = AppColors.inputText,
                            textAlign = TextAlign.End
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            focusManager.clearFocus()
                        }),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            if (uiState.value.amountText.isEmpty()) {
                                // The placeholder is drawn only while amountText is empty, and it
                                // vanishes as soon as the first character reaches the state.
                                Text(stringResource(id = R.string.input_amount_ph), style = AppTypography.material.h2.copy(color = AppColors.dividerColor,textAlign = TextAlign.End,))
                            }
                            innerTextField()
                        }
                    )
                    Text(
                        stringResource(id = R.string.merchant_quantity_hint),
                        color = AppColors.hintColor,
                        style = AppTypography.material.caption
                    )
                }
            }
            Divider(color = AppColors.dividerColor, thickness = 1.dp)
            // The quick-pick grid is left out entirely when quickList is empty. Taps go through
            // the same onBuyAmountChanged as typing, so typed and picked amounts share one value,
            // and the current text is passed as sel.
            if (uiState.value.quickList.isNotEmpty()) {
                commonGridV2View(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    t = uiState.value.quickList,
                    sel = uiState.value.amountText,
                    onBuyAmountChanged = { amount ->
                        viewModel.onBuyAmountChanged(amount)

                    }
                )
            }
        }
        // Both method cards take the same view model, so the amount, the pay card and the receive
        // card all live in one uiState.
        PayMethodBar(rootController,viewModel)
        ReceiveMethodBar(viewModel)
    }
}

/**
 * Lists the pay-method cards from uiState and reports a tap on one by its id; selPayCard is passed
 * to every item so each row can compare itself with the current choice.
 */
@Composable
fun PayMethodBar(
    rootController: NavController,
    viewModel: AddMerchantViewModel,
) {
    val uiState = viewModel.uiState.collectAsState()
    // This effect, like the others, is keyed on Unit and is cancelled when the card leaves
    // composition.
    LaunchedEffect(Unit) {
        CollectOrderStateEffect(viewModel)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(9)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                stringResource(id = R.string.buy_coin_pay_method_title),
                style = AppTypography.material.h3,
                color = AppColors.titleText
            )
        }
        Divider(color = AppColors.pageBackground, thickness = 1.dp)
        // filterIsInstance drops every entry that is not a BankCardModel, so other kinds of
        // entries in payMethodList are never shown or selectable.
        uiState.value.payMethodList.filterIsInstance<BankCardModel>().forEach { bankCardUiState ->
            selBankCardItem(bankCardUiState, uiState.value.selPayCard) {
                viewModel.selectCard(bankCardUiState.id)
            }
        }
    }
}

/**
 * Mirrors PayMethodBar for receiving accounts: it reads receiveList and selReceiveCard and sends
 * taps to selectReceiveCard instead of selectCard.
 */
@Composable
fun ReceiveMethodBar(viewModel: AddMerchantViewModel) {
    val uiState = viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        // This launch, too, runs once per entry into composition and is cancelled when the card
        // leaves the screen.
        InitMerchantJob(viewModel)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(9)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                stringResource(id = R.string.receive_account_method),
                style = AppTypography.material.h3,
                color = AppColors.titleText
            )
        }
        Divider(color = AppColors.pageBackground, thickness = 1.dp)
        // Entries of receiveList that are not BankCardModel are skipped here as well; a tapped
        // card's id goes to selectReceiveCard, leaving the pay selection untouched.
        uiState.value.receiveList.filterIsInstance<BankCardModel>().forEach { bankCardUiState ->
            selBankCardItem(bankCardUiState, uiState.value.selReceiveCard) {
                viewModel.selectReceiveCard(bankCardUiState.id)
            }
        }
    }
}
