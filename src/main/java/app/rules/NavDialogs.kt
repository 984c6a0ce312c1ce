/*
 * Builds the app's root navigation host and the warning dialogs that pages show on top of it.
 * RootNavHost reads the context and lifecycle owner, creates one nav controller and two view
 * models, and passes them to startup effects, a lifecycle-bound effect and the nav graph builder,
 * so every piece works on the same controller and view model instances. WarningDialog and
 * WarningV2Dialog wrap Dialog, with cancelable deciding whether back presses and outside taps
 * request dismissal. The overloads at the end map other pages' argument names onto these two.
 */
package app.rules

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavCallbackLambda
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.nav.NavGraphLambda
import app.events.CollectEventsAction
import app.events.InitialNavigation
import app.events.NotificationStarter
import app.ui.dialog.WarningDialogContent
import app.ui.dialog.WarningDialogContent2
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import uifunc.Action

@Composable fun RootNavHost() {
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController = rememberNavController()
    val rootVm: RootViewModel = viewModel()
    val saved: SavedStateViewModel = viewModel()

    // Both effects are keyed on Unit, so each block starts once when RootNavHost enters
    // composition, is not restarted on recomposition, and is cancelled when it leaves.
    LaunchedEffect(Unit, InitialNavigation(rootVm, saved, navController))
    LaunchedEffect(Unit, CollectEventsAction(navController, context, saved, rootVm))
    LaunchedEffect(Unit) { NotificationStarter(context) }

    // Keyed on lifecycleOwner, so if the owner changes, the old effect is disposed before a new
    // one is set up for the new owner.
    DisposableEffect(lifecycleOwner, NavCallbackLambda(lifecycleOwner, rootVm, navController, context))

    // The "splash" start route must exist in the graph the builder produces, or NavHost fails when
    // it resolves the start destination.
    NavHost(
        navController = navController, startDestination = "splash",
        builder = { NavGraphLambda(navController, saved, "hiwallet://deeplink", 5).buildNavGraph(this) }
    )
}


@Composable fun SetUpNavGraph() {
    RootNavHost()
}

/**
 * onDismissRequest only calls onCancel; when onCancel is null a dismiss request does nothing, and
 * the dialog stays until the caller stops composing it.
 */
@Composable fun WarningDialog(text: String, title: String = "", cancelable: Boolean = true, onConfirm: Action, onCancel: Action? = null) {
    Dialog(
        onDismissRequest = { onCancel?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable
        ),
    ) {
        WarningDialogContent(text, title, onCancel, onConfirm)
    }
}


@Composable fun WarningV2Dialog(
    title: String = "", message: String = "", confirmText: String = "", cancelText: String = "", cancelable: Boolean = true,
    onConfirm: Action, onCancel: Action? = null
) {

    // Same dismissal rule as WarningDialog: cancelable gates back and outside-tap requests, and
    // only onCancel can react to them.
    Dialog(
        onDismissRequest = { onCancel?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable
        ),
    ) {
        // Arguments are passed by position, so their order must match WarningDialogContent2's
        // parameters, with the cancel text and action placed before the confirm pair.
        WarningDialogContent2(
            title,
            message,
            cancelText,
            onCancel,
            confirmText,
            onConfirm
        )
    }

}

/** Sets the elements from [fromIndex] (inclusive) to [toIndex] (exclusive) to null. */
fun <T> Array<T?>.clearRange(fromIndex: Int, toIndex: Int) {
    // If fromIndex >= toIndex, nothing changes. An out-of-range index throws at the first bad
    // position, after the earlier slots are already cleared. For example, clearRange(1, 3) on [a,
    // b, c, d] gives [a, null, null, d].
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

/**
 * [WarningDialog] as other pages name its arguments: [content], [message], [desc] or [info] is the text; [status] lets
 * back/outside taps close it; [confirmAction], [onOkClick], [confirm] or [action2] confirm; [cancelAction], [onDismiss]
 * or [action] cancel.
 */
@Composable fun WarningDialog(
    text: String? = null, content: String? = null, message: String? = null, desc: String? = null, info: String? = null,
    title: String = "", cancelable: Boolean = true, status: Boolean? = null,
    onConfirm: Action? = null, confirmAction: Action? = null, onOkClick: Action? = null, confirm: Action? = null,
    action2: Action? = null,
    onCancel: Action? = null, cancelAction: Action? = null, onDismiss: Action? = null, action: Action? = null
) = WarningDialog(
    text = text ?: content ?: message ?: desc ?: info ?: "", title = title, cancelable = status ?: cancelable,
    onConfirm = onConfirm ?: confirmAction ?: onOkClick ?: confirm ?: action2 ?: {},
    onCancel = onCancel ?: cancelAction ?: onDismiss ?: action
)

/** [WarningV2Dialog] as the phone page names its arguments: [titleText], [cancelEnable], [confirmBlock], [cancelBlock]. */
@Composable fun WarningV2Dialog(
    titleText: String, confirmText: String = "", cancelEnable: Boolean = true, confirmBlock: Action, cancelBlock: Action? = null
) = WarningV2Dialog(
    title = titleText, confirmText = confirmText, cancelable = cancelEnable, onConfirm = confirmBlock, onCancel = cancelBlock
)
