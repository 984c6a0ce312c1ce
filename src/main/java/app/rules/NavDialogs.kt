package app.rules

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.dialog.WarningDialogContent
import app.ui.dialog.WarningDialogContent2
import uifunc.Action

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

    Dialog(
        onDismissRequest = { onCancel?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable
        ),
    ) {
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
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}
