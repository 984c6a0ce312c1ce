package app.rules

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The loading dialog, the single click and listOf under the name the app's pages call. */
object GeneralUtils {
    /** A spinner while a request runs; dismissing it runs [onDismissRequest] (the sign-up page names it [onCancelListener]). */
    @Composable
    fun LoadingDialog(onDismissRequest: (() -> Unit)? = null, onCancelListener: (() -> Unit)? = null) =
        app.rules.LoadingDialog(onDismiss = { onDismissRequest?.invoke(); onCancelListener?.invoke() })

    /** [app.rules.clickableSingle] on [modifier], in the forms the pages call; without [safeDebounce] every click counts. */
    fun clickableSingle(modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit) = app.rules.clickableSingle(modifier, enabled, onClick)

    fun clickableSingle(modifier: Modifier, action: () -> Unit) = app.rules.clickableSingle(modifier, action = action)

    fun clickableSingle(modifier: Modifier, enabled: Boolean = true, safeDebounce: Boolean, onClick: () -> Unit) =
        app.rules.clickableSingle(modifier, enabled, safeDebounce, onClick)

    fun <T> listOf(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)
}
