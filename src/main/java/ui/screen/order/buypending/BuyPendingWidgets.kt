package ui.screen.order.buypending

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import app.rules.AmountFormatter
import app.rules.HintPopup
import app.rules.WarningV2Dialog
import app.rules.clickableSingle
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.CustomRowView
import app.support.ErrorMessages
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import theme.AppColors
import theme.AppTypography
import uifunc.Action

/** The result of asking for the camera: granted, or denied (for good when the system no longer asks). */
sealed class PermissionResult {
    object Granted : PermissionResult()
    data class PermissionDenied(val isPermanentlyDenied: Boolean) : PermissionResult()
}

/** The order's split rule, by the index of the split spinner. */
object Common {
    enum class SplitRule(val id: Int) {
        WHOLE(0), MULTIPLE(1);

        companion object {
            fun fromId(id: Int): SplitRule? = entries.firstOrNull { it.id == id }
        }
    }
}

/** The currency type of [CurrencyModel] (1 CNYT, 2 USDT). */
val CurrencyModel.currencyType: Int get() = code

/** A payment method's code: its pay type. */
val PaymentSettingModel.code: Int get() = payType

/** Whether the payment method is set up. */
val PaymentSettingModel.status: Boolean get() = payStatus

fun Boolean.isAvailable(): Boolean = this

fun ErrorModel.isShow(): Boolean = isShow

fun AlarmSpanModel.isShow(): Boolean = isShow

/** The buy form kept across screens: the typed amount and the chosen quick amount. */
val SavedStateViewModel.amountTextFlow: String get() = getSavedValue("buy_amount_text") ?: ""

val SavedStateViewModel.selectedQuickFlow: Long get() = getSavedValue("buy_selected_quick")?.toLongOrNull() ?: 0L

fun SavedStateViewModel.clearFormUseBuy() {
    saveValue("buy_amount_text", "")
    saveValue("buy_selected_quick", "")
}

fun NavHostController.navigateToBankCardCompose(destination: String) = navigate(destination)

/** Shows [message] as a toast. */
fun ErrorMessages.Companion.show(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

@Composable
fun WarningDialog(text: String, onConfirm: Action, onDismissRequest: Action) =
    app.rules.WarningDialog(text, onConfirm = onConfirm, onCancel = onDismissRequest)

@Composable
operator fun HintPopup.invoke(message: String, confirmTitle: String, onConfirm: () -> Unit) =
    show(message = message, confirmText = confirmTitle, onConfirm = onConfirm)

/** A hint dialog whose [spanText] shows in [spanColor] under [text]. */
@Composable
fun AmountFormatter.spanWarningDialog(
    title: String, text: String, spanText: String, spanColor: Color, confirmTitle: String,
    onConfirm: () -> Unit, onDismissRequest: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(dismissOnClickOutside = false)) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(9.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, color = AppColors.textPrimary, style = AppTypography.typography.h3, modifier = Modifier.padding(top = 24.dp))
            Text(
                buildAnnotatedString {
                    append(text)
                    withStyle(SpanStyle(color = spanColor)) { append(spanText) }
                },
                color = AppColors.textPrimary, style = AppTypography.typography.body1, textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp)
            )
            Box(Modifier.fillMaxWidth().padding(16.dp).clickableSingle(onClick = onConfirm), contentAlignment = Alignment.Center) {
                Text(confirmTitle, color = AppColors.primary, style = AppTypography.typography.button)
            }
        }
    }
}

@Composable
fun AmountFormatter.faceDetectFailDialog(title: String, message: String, confirmTitle: String, confirmLoading: Boolean, onConfirm: () -> Unit) {
    if (!confirmLoading) WarningV2Dialog(title = title, message = message, confirmText = confirmTitle, cancelable = false, onConfirm = onConfirm)
}

@Composable
fun commonGridV2View(modifier: Modifier, quickItems: List<*>, amountText: String, onQuick: (String) -> Unit) =
    app.search.commonGridV2View(
        modifier = modifier,
        items = quickItems.filterIsInstance<Number>(),
        choiceItems = listOfNotNull(amountText.toDoubleOrNull()),
        onSelect = onQuick
    )

/** A payment method to tick; a bank card not yet bound opens the binding instead. */
@Composable
fun MultipleSelPaymentItem(company: Int, item: Any?, onBindBankAdd: (PaymentSettingModel) -> Unit, onClickItem: (PaymentSettingModel) -> Unit) {
    item as PaymentSettingModel
    val modifier = if (!item.payStatus && item.payType == 1) Modifier.clickableSingle { onBindBankAdd(item) } else Modifier
    Box(modifier) {
        app.ui.item.MultipleSelPaymentItem(mode = company, model = item, onSelect = onClickItem, onUnSelect = onClickItem)
    }
}

private fun numbersOnly(onValueChange: (String) -> Unit): (String) -> Unit =
    { text -> if (text.all { it.isDigit() || it == '.' }) onValueChange(text) }

@Composable
fun CustomInputView.basicWithSymbolInput(
    inputTitle: String, inputHint: String, symbol: String, inputText: String, onValueChange: (String) -> Unit,
    allowOnlyNumbers: Boolean = false, keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) = basicWithSymbolInput(
    title = inputTitle, value = inputText, hint = inputHint, symbol = symbol,
    onValueChange = if (allowOnlyNumbers) numbersOnly(onValueChange) else onValueChange,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
)

@Composable
fun CustomInputView.basicInputV2(
    modifier: Modifier = Modifier, floatLabel: String, inputHint: String, inputText: String, onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default, keyboardActions: KeyboardActions = KeyboardActions.Default
) = basicInputV2(
    modifier = modifier, title = floatLabel, value = inputText, hint = inputHint, onValueChange = onValueChange,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
)

@Composable
fun CustomInputView.feeInput(
    inputTitle: String, inputHint: String, inputText: String, onValueChange: (String) -> Unit, infoIcon: Int = 0,
    infoText: String = "", keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) = feeInput(
    title = inputTitle, value = inputText, hint = inputHint, infoIcon = infoIcon, infoText = infoText,
    onValueChange = onValueChange, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
)

@Composable
fun CustomRowView.spinnerRowV2(modifier: Modifier = Modifier, array: List<String>, onItemSelected: (String) -> Unit) =
    spinnerRowV2(modifier = modifier, list = array, onSelect = onItemSelected)

@Composable
fun CustomRowView.commonNoBgPopInfoRow(
    leftText: String, rightText: String, infoIcon: Int, infoText: String, offset: IntOffset, bgInfoHint: String
) = commonNoBgPopInfoRow(
    label = leftText, content = rightText, icon = infoIcon, hint = infoText, hintColor = AppColors.textSecondary,
    fallbackText = bgInfoHint
)

@Composable
fun CustomRowView.commonRowV2(modifier: Modifier = Modifier, leftText: String, rightText: String, bgInfoHint: String) =
    commonRowV2(modifier = modifier, label = leftText, content = rightText, fallbackText = bgInfoHint)

@Composable
fun CustomButtons.outlineButton(modifier: Modifier = Modifier, borderColor: Color, text: String, textColor: Color, onClick: () -> Unit) =
    outlineButton(modifier = modifier, contentColor = borderColor, text = text, textColor = textColor, onClick = onClick)

@Composable
fun CustomButtons.colorButton(modifier: Modifier = Modifier, enable: Boolean, text: String, onClick: () -> Unit) =
    colorButton(modifier = modifier, enabled = enable, text = text, onClick = onClick)
