package components

import androidx.compose.runtime.Composable
import app.rules.WarningV2Dialog

/** The quick-buy page's failure dialog: [title] over [msg] with one [leftBtnText] button running [onDismiss]; [cancelable] lets back/outside taps close it. */
@Composable
fun showFailDialog(title: String, msg: String, leftBtnText: String, cancelable: Boolean = true, onDismiss: () -> Unit) =
    WarningV2Dialog(title = title, message = msg, confirmText = leftBtnText, cancelable = cancelable, onConfirm = onDismiss)
