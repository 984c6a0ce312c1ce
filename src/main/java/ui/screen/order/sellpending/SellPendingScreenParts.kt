package ui.screen.order.sellpending

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import app.events.types.SheetRoute
import app.proto.AppContainer
import app.rules.AmountFormatter
import app.rules.WarningV2Dialog
import app.search.CustomInputView
import app.search.CustomRowView
import app.state.SellPendingUiState
import app.support.ErrorMessages
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.flow.StateFlow
import theme.AppColors

// The names the sell-pending screen (ui.screen.order.SellPendingScreen) calls, on the app's widgets and models.

/** The amount as typed (the form keeps it as text). */
val SellPendingUiState.amountNumber: String get() = amountText

val SellPendingUiState.isNextEnabled: Boolean get() = canNext

val SellPendingUiState.showLoading: Boolean get() = isLoading

/** The currency's type code. */
fun CurrencyModel.currencyType(): Int = code

fun AppContainer.errorMessages(): ErrorMessages.Companion = ErrorMessages.instance

/** The saved value of [key] as a flow (null until set). */
fun <T> SavedStateViewModel.getValue(key: String): StateFlow<T?> = savedStateHandle.getStateFlow(key, null)

fun SavedStateViewModel.setValue(key: String, value: String) = saveValue(key, value)

/** The face check is done (or not needed): the trade password sheet of the pending sell opens. */
fun TradeRootViewModel.updateDlcComplate() = sendAction(SheetRoute("sell_pending"))

/** A price field with [rightText] (the unit) after the number. */
@Composable
fun CustomInputView.basicWithSymbolInput(
    title: String,
    hintText: String,
    rightText: String,
    isNumber: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) = basicWithSymbolInput(
    title = title, value = value, hint = hintText, symbol = rightText, onValueChange = onValueChange,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
)

/** The fee field with an info icon popping up [popText]. */
@Composable
fun CustomInputView.feeInput(
    title: String,
    hintText: String,
    value: String,
    onValueChange: (String) -> Unit,
    @DrawableRes iconRes: Int,
    popText: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) = feeInput(
    title = title, value = value, hint = hintText, infoIcon = iconRes, infoText = popText, onValueChange = onValueChange,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
)

@Composable
fun CustomRowView.spinnerRowV2(options: List<String>, modifier: Modifier = Modifier, onItemSelected: (String) -> Unit) =
    spinnerRowV2(modifier = modifier, list = options, onSelect = onItemSelected)

/** A row: [title], an info icon popping up [popText], and [value] or, while it is empty, [rightContent]. */
@Composable
fun CustomRowView.commonNoBgPopInfoRow(
    title: String,
    value: String,
    @DrawableRes iconRes: Int,
    popText: String,
    popOffset: IntOffset,
    rightContent: String,
) = commonNoBgPopInfoRow(
    label = title, content = value, icon = iconRes, hint = popText, hintColor = AppColors.textPrimary,
    fallbackText = rightContent
)

/** A row: [title], and [value] or, while it is empty, [rightContent]. */
@Composable
fun CustomRowView.commonRowV2(modifier: Modifier = Modifier, title: String, value: String, rightContent: String) =
    commonRowV2(modifier = modifier, label = title, content = value, fallbackText = rightContent)

/** The quick amounts grid; [title] is the amount chosen. */
@Composable
fun commonGridV2View(modifier: Modifier = Modifier, list: List<*>, title: String, onSelect: (String) -> Unit) =
    app.search.commonGridV2View(modifier = modifier, items = list.map { it as Number }, title = title, onSelect = onSelect)

/** A hint dialog of [title] and [desc] followed by [spanText]. */
@Composable
fun AmountFormatter.spanTextDialog(
    title: String,
    desc: String,
    spanText: String,
    spanColor: Color,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = WarningV2Dialog(title = title, message = desc + spanText, confirmText = confirmText, onConfirm = onConfirm, onCancel = onDismiss)

/** An alert of [title] and [desc] with one button that closes it. */
@Composable
fun AmountFormatter.alertDialog(title: String, desc: String, confirmText: String, cancelable: Boolean, onDismiss: () -> Unit) =
    WarningV2Dialog(title = title, message = desc, confirmText = confirmText, cancelable = cancelable, onConfirm = onDismiss, onCancel = onDismiss)
