package app.rules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.AppColors
import theme.AppTypography

/**
 * A result message with one [confirmText] button running [onConfirm]; [cancelable] lets back/outside taps close it too,
 * running [onDismiss].
 */
@Composable
fun ResultDialog(message: String, confirmText: String, cancelable: Boolean = true, onConfirm: () -> Unit, onDismiss: () -> Unit = onConfirm) =
    ResultCard(message, AppColors.textPrimary, confirmText, cancelable, onConfirm, onDismiss)

@Composable
private fun ResultCard(message: String, messageColor: Color, confirmText: String, cancelable: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(9.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = message,
                color = messageColor,
                style = AppTypography.typography.body1,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp)
            )
            Divider(color = AppColors.divider, thickness = 1.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickableSingle(onClick = onConfirm),
                contentAlignment = Alignment.Center
            ) {
                Text(text = confirmText, color = AppColors.primary, style = AppTypography.typography.button)
            }
        }
    }
}

/** [ResultDialog] as the trade-password page names its arguments: [title], a [buttonText] button running [onClickAction]. */
@Composable
fun showResult(title: String, buttonText: String, cancelable: Boolean = true, onClickAction: () -> Unit, onDismissRequest: () -> Unit) =
    ResultDialog(message = title, confirmText = buttonText, cancelable = cancelable, onConfirm = onClickAction, onDismiss = onDismissRequest)

/** [ResultDialog] as the phone page names its arguments: [confirmBlock] on the button, [resultPop] when it is dismissed. */
@Composable
fun ResultDialog(message: String, confirmText: String, resultPop: () -> Unit, confirmBlock: () -> Unit) =
    ResultDialog(message = message, confirmText = confirmText, onConfirm = confirmBlock, onDismiss = resultPop)

/** [ResultDialog] as the login-password page names its arguments: [onConfirmDone] on the button, [dismissAction] when it is dismissed. */
@Composable
fun showConfirmDialog(content: String, confirm: String, onConfirmDone: () -> Unit, dismissAction: () -> Unit) =
    ResultDialog(message = content, confirmText = confirm, onConfirm = onConfirmDone, onDismiss = dismissAction)

/** [ResultDialog] as the password-reset page names its arguments: [onConfirm] on the button, [onDismissRequest] when it is dismissed. */
@Composable
fun showDialog(content: String, btnName: String, onConfirm: () -> Unit, onDismissRequest: () -> Unit) =
    ResultDialog(message = content, confirmText = btnName, onConfirm = onConfirm, onDismiss = onDismissRequest)

/** [ResultDialog] as the bank card page names its arguments: a [confirm] button running [onAction]. */
@Composable
fun ResultDialog(message: String, confirm: String, cancelable: Boolean = true, onAction: () -> Unit) =
    ResultDialog(message = message, confirmText = confirm, cancelable = cancelable, onConfirm = onAction)

/** [ResultDialog] as the bank card page calls its result message: [message], a [confirm] button running [onAction]. */
@Composable
fun CMessage(message: String, confirm: String, cancelable: Boolean = true, onAction: () -> Unit) =
    ResultDialog(message = message, confirmText = confirm, cancelable = cancelable, onConfirm = onAction)

/** [ResultDialog] as the bank card page calls its error alert: [message], a [confirm] button running [onAction]. */
@Composable
fun CAlert(message: String, confirm: String, cancelable: Boolean = true, onAction: () -> Unit) =
    ResultDialog(message = message, confirmText = confirm, cancelable = cancelable, onConfirm = onAction)

/** The bank card page's confirm dialog. */
object AlertUtil {
    /** [text] with a [confirm] button running [onConfirm] and a cancel button running [onDismiss]; [cancelable] lets back/outside taps close it. */
    @Composable
    fun cancelable(text: String, confirm: String, cancelable: Boolean = true, onConfirm: () -> Unit, onDismiss: () -> Unit) =
        WarningV2Dialog(message = text, confirmText = confirm, cancelable = cancelable, onConfirm = onConfirm, onCancel = onDismiss)
}

/** The result message as the saved-account page calls it. */
object ResultDialogs {
    /**
     * [title] with a [confirmText] button, in the error colour when [isError]; the button runs [onConfirm] and then
     * closes the dialog through [onDismiss], as back/outside taps do.
     */
    @Composable
    fun resultDialog(title: String, confirmText: String, isError: Boolean = false, onDismiss: () -> Unit, onConfirm: () -> Unit) =
        ResultCard(title, if (isError) AppColors.error else AppColors.textPrimary, confirmText, true, { onConfirm(); onDismiss() }, onDismiss)
}

/** [ResultDialog] as the add-bank-card page calls its result message: [message], a [confirmText] button running [onConfirm]. */
@Composable
fun MessageDialog(message: String, confirmText: String, cancelable: Boolean = true, onConfirm: () -> Unit) =
    ResultDialog(message = message, confirmText = confirmText, cancelable = cancelable, onConfirm = onConfirm)

/** [ResultDialog] as the add-bank-card page calls its error message: [message], a [confirmText] button running [onConfirm]. */
@Composable
fun ErrorDialog(message: String, confirmText: String, onConfirm: () -> Unit) =
    ResultDialog(message = message, confirmText = confirmText, onConfirm = onConfirm)

/** [WarningDialog] as the add-bank-card page calls it: [text] with confirm ([onConfirm]) and cancel ([onCancel]) buttons. */
@Composable
fun ConfirmDialog(text: String, onConfirm: () -> Unit, onCancel: () -> Unit) =
    WarningDialog(text = text, onConfirm = onConfirm, onCancel = onCancel)
