package app.rules

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The result dialogs of ResultDialog.kt as the pages that reach them through `ResultKt` name them. */
object ResultKt {

    /** [app.rules.ResultDialog] as the QR code page calls it: [cancelable], [onConfirm] on the button. */
    @Composable
    fun ResultDialog(message: String, confirmText: String, cancelable: Boolean, onConfirm: () -> Unit) =
        app.rules.ResultDialog(message = message, confirmText = confirmText, cancelable = cancelable, onConfirm = onConfirm)

    /** The result dialog as the biometric page calls it: [title], a [sureStr] button running [sureClick]. */
    @Composable
    fun showResult(title: String, sureStr: String, sureClick: () -> Unit) =
        app.rules.ResultDialog(message = title, confirmText = sureStr, onConfirm = sureClick)

    /**
     * The result dialog as the register page calls it: [message], a [btnText] button running [onSure] (and finishing the
     * page when [isFinish]); dismissing it runs [onCancel].
     */
    @Composable
    fun showResult(message: String, btnText: String, isFinish: Boolean = false, onSure: () -> Unit, onCancel: () -> Unit) {
        val activity = LocalContext.current as? Activity
        app.rules.ResultDialog(
            message = message, confirmText = btnText,
            onConfirm = { onSure(); if (isFinish) activity?.finish() }, onDismiss = onCancel
        )
    }

    /** The result dialog as the locked-account page calls it: [confirmEvent] on the button, [dismissEvent] when it is dismissed. */
    @Composable
    fun MatchLoadingDialog(message: String, confirmText: String, confirmEvent: () -> Unit, dismissEvent: () -> Unit) =
        app.rules.ResultDialog(message = message, confirmText = confirmText, onConfirm = confirmEvent, onDismiss = dismissEvent)

    /** The result dialog as the trade-password page calls it: [successCallback] on the button, [failureCallback] when it is dismissed. */
    @Composable
    fun showDialog(title: String, confirmTitle: String, successCallback: () -> Unit, failureCallback: () -> Unit) =
        app.rules.ResultDialog(message = title, confirmText = confirmTitle, onConfirm = successCallback, onDismiss = failureCallback)
}
