package app.rules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import theme.AppColors
import theme.AppTypography

/**
 * The app's hints: a dialog with a message and one button (errors and results), and a small bubble that pops up
 * beside an info icon. Also holds the list-position helpers of the drag-to-reorder lists.
 */
object HintPopup {

    /** A dialog showing [message] with one [confirmText] button; the button runs [onConfirm], dismissing runs [onDismiss] (or [onConfirm]). */
    @Composable
    fun show(message: String, confirmText: String, onConfirm: () -> Unit = {}, onDismiss: (() -> Unit)? = null) {
        Dialog(
            onDismissRequest = { (onDismiss ?: onConfirm).invoke() },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(9.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = message,
                    color = AppColors.textPrimary,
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

    /**
     * The hint dialog as other pages name its arguments: [content], [message], [msg] or [description] is the text;
     * [okButtonText], [leftContent], [btnRight], [btnName], [title], [leftText], [btnText] or [confirmText] the button's;
     * [onConfirmDone], [popupCallback], [callback], [action] or [onConfirm] run on the button, [onDismissHandler] or [onDismissRequest] close it (on the button too when no other is given).
     */
    @Composable
    fun show(
        message: String? = null,
        content: String? = null,
        okButtonText: String? = null,
        leftContent: String? = null,
        btnRight: String? = null,
        btnName: String? = null,
        title: String? = null,
        onConfirmDone: (() -> Unit)? = null,
        popupCallback: (() -> Unit)? = null,
        callback: (() -> Unit)? = null,
        onDismissHandler: (() -> Unit)? = null,
        onDismissRequest: (() -> Unit)? = null,
        msg: String? = null,
        description: String? = null,
        leftText: String? = null,
        btnText: String? = null,
        confirmText: String? = null,
        action: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null,
    ) {
        val dismiss = onDismissHandler ?: onDismissRequest
        show(
            message = content ?: message ?: msg ?: description ?: "",
            confirmText = okButtonText ?: leftContent ?: btnRight ?: btnName ?: title ?: leftText ?: btnText ?: confirmText ?: "",
            onConfirm = onConfirmDone ?: popupCallback ?: callback ?: action ?: onConfirm ?: dismiss ?: {},
            onDismiss = dismiss
        )
    }

    /** The hint dialog as the biometric page calls it: [title], a [sure] button running [sureClick]. */
    @Composable
    fun showHint(title: String, sure: String, sureClick: () -> Unit) =
        show(message = title, confirmText = sure, onConfirm = sureClick)

    /** The hint dialog as the saved-account page calls it: [title], a [confirmText] button; [onDismiss] closes it. */
    @Composable
    fun hintDialog(title: String, confirmText: String, onDismiss: () -> Unit) =
        show(message = title, confirmText = confirmText, onConfirm = onDismiss, onDismiss = onDismiss)

    /** The hint dialog as the QR code page calls it: [msg], a [cancelText] button running [confirmAction]. */
    @Composable
    fun HintDialog(msg: String, cancelText: String, confirmAction: () -> Unit) =
        show(message = msg, confirmText = cancelText, onConfirm = confirmAction)

    /** The hint dialog: [message] with one [confirmText] button running [onConfirm]. */
    @Composable
    operator fun invoke(message: String, confirmText: String, onConfirm: () -> Unit) =
        show(message = message, confirmText = confirmText, onConfirm = onConfirm)

    /**
     * The hint dialog as other pages name its arguments: [text], [content] or [title] is the message; [confirmText]
     * or [button] the button's text; [onConfirm] or [listener] runs on the button.
     */
    @Composable
    operator fun invoke(
        text: String? = null,
        content: String? = null,
        title: String? = null,
        confirmText: String? = null,
        button: String? = null,
        onConfirm: (() -> Unit)? = null,
        listener: (() -> Unit)? = null,
    ) = show(
        message = text ?: content ?: title ?: "", confirmText = confirmText ?: button ?: "",
        onConfirm = onConfirm ?: listener ?: {}
    )

    /** A bubble with [text] in [color] popped up at [offset] from its anchor (beside it by default); a tap outside runs [onDismiss]. */
    @Composable
    operator fun invoke(text: String, color: Color, offset: IntOffset = IntOffset(0, 0), onDismiss: () -> Unit) =
        bubble(text, color, offset, onDismiss)

    /** A bubble with [text] popped up at [offset] from its anchor; a tap outside runs [onWindowDismissed]. */
    @Composable
    fun show(text: String, offset: IntOffset, onWindowDismissed: () -> Unit) =
        bubble(text, AppColors.textPrimary, offset, onWindowDismissed)

    /** A bubble with [text] popped up at [offset] from its anchor; a tap outside runs [onDismiss]. */
    @Composable
    fun popInfo(text: String, offset: IntOffset, onDismiss: () -> Unit) =
        bubble(text, AppColors.textPrimary, offset, onDismiss)

    /** The hint dialog under its other name: [message], an [okText] button running [onOkClick]. */
    @Composable
    fun popup(message: String, okText: String, onOkClick: () -> Unit) =
        show(message = message, confirmText = okText, onConfirm = onOkClick)

    @Composable
    private fun bubble(text: String, color: Color, offset: IntOffset, onDismiss: () -> Unit) {
        Popup(alignment = Alignment.TopStart, offset = offset, onDismissRequest = onDismiss) {
            Box(
                modifier = Modifier
                    .widthIn(max = 240.dp)
                    .background(Color.White, RoundedCornerShape(6.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Text(text = text, color = color, style = AppTypography.typography.caption)
            }
        }
    }

    /** The offset just past the end of [item] in its list. */
    fun offsetEnd(item: LazyListItemInfo): Int = item.offset + item.size

    /** The visible item of [state] at [index], if it is visible. */
    fun itemInfoAt(state: LazyListState, index: Int): LazyListItemInfo? =
        state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
}

/** The hint dialog as the trade-password page names its arguments: [title], a [buttonText] button running [onClickAction]. */
@Composable
fun showHintPopup(title: String, buttonText: String, onClickAction: () -> Unit) =
    HintPopup.show(message = title, confirmText = buttonText, onConfirm = onClickAction)
