package app.rules

import androidx.compose.runtime.Composable

/** The loading dialog under the name the sign-up, password, real-name, profile and order pages call. */
object GeneralUtils {
    /** A spinner while a request runs; dismissing it runs [onDismissRequest] (the sign-up page names it [onCancelListener]). */
    @Composable
    fun LoadingDialog(onDismissRequest: (() -> Unit)? = null, onCancelListener: (() -> Unit)? = null) =
        app.rules.LoadingDialog(onDismiss = { onDismissRequest?.invoke(); onCancelListener?.invoke() })
}
