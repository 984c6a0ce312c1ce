package app.rules

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.qiyi.hiwallet.R
import java.math.BigDecimal
import java.math.RoundingMode

/** Amounts as the pages show them and the amount fields take them back: plain digits, [decimals] places, cut off (not rounded up). */
object AmountFormatter {

    fun format(amount: Double, decimals: Int): String =
        BigDecimal(amount.toString()).setScale(decimals, RoundingMode.DOWN).toPlainString()

    /** [format] under the name the buy, chat and record pages call. */
    fun formatAmount(amount: Double, decimals: Int): String = format(amount, decimals)

    /**
     * The quick-sell page's warning dialog, under the name it calls: [title] over [customText] with a [btnText] button;
     * [isEdit] lets back/outside taps close it. The button runs [action]; with [action2] it runs [action] then [action2],
     * and a cancel button runs [action] alone.
     */
    @Composable
    fun show(title: String, customText: String, btnText: String, isEdit: Boolean = true, action: () -> Unit, action2: (() -> Unit)? = null) =
        WarningV2Dialog(
            title = title, message = customText, confirmText = btnText, cancelable = isEdit,
            onConfirm = if (action2 == null) action else { { action(); action2() } },
            onCancel = if (action2 == null) null else action
        )

    /**
     * The buy page's warning dialog: [bigWord] over [smallWord] followed by [spanText]; the confirm button runs
     * [onPositiveClicked], the cancel button [onNegativeClicked].
     */
    @Composable
    fun spanTextDialog(bigWord: String, smallWord: String, spanText: String, onNegativeClicked: () -> Unit, onPositiveClicked: () -> Unit) =
        WarningV2Dialog(
            title = bigWord, message = smallWord + spanText, confirmText = stringResource(R.string.confirm),
            cancelText = stringResource(R.string.cancel), onConfirm = onPositiveClicked, onCancel = onNegativeClicked
        )

    /**
     * The buy page's message dialog: [bigWord] over [smallWord] with an [okButton] button running [onPositiveClicked];
     * with [showCancelButton] a cancel button runs [onNegativeClicked], as back/outside taps do; without it they do nothing.
     */
    @Composable
    fun messageDialog(
        bigWord: String, smallWord: String, okButton: String, showCancelButton: Boolean = true,
        onPositiveClicked: () -> Unit, onNegativeClicked: () -> Unit = {}
    ) = WarningV2Dialog(
        title = bigWord, message = smallWord, confirmText = okButton, cancelable = showCancelButton,
        onConfirm = onPositiveClicked, onCancel = if (showCancelButton) onNegativeClicked else null
    )
}
