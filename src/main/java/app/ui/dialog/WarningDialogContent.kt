package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/** The card of the warning dialog: [title] (if any), [text], and cancel (when [onCancel] is given) / confirm buttons. */
@Composable
fun WarningDialogContent(text: String, title: String, onCancel: (() -> Unit)?, onConfirm: () -> Unit) {
    WarningDialogContent2(
        title,
        text,
        stringResource(R.string.cancel),
        onCancel,
        stringResource(R.string.confirm),
        onConfirm
    )
}

/** The card of the warning dialog with its own button texts; the cancel button shows only when [onCancel] is given. */
@Composable
fun WarningDialogContent2(
    title: String,
    message: String,
    cancelText: String,
    onCancel: (() -> Unit)?,
    confirmText: String,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(9.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title,
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3,
                modifier = Modifier.padding(top = 24.dp, start = 24.dp, end = 24.dp)
            )
        }
        if (message.isNotEmpty()) {
            Text(
                text = message,
                color = if (title.isNotEmpty()) AppColors.textSecondary else AppColors.textPrimary,
                style = AppTypography.typography.body1,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp)
            )
        }
        Divider(color = AppColors.divider, thickness = 1.dp)
        Row(modifier = Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
            if (onCancel != null) {
                Box(
                    modifier = Modifier.weight(1f).height(48.dp).clickableSingle(onClick = onCancel),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = cancelText.ifEmpty { stringResource(R.string.cancel) },
                        color = AppColors.textSecondary,
                        style = AppTypography.typography.button
                    )
                }
                Divider(color = AppColors.divider, modifier = Modifier.width(1.dp).height(48.dp))
            }
            Box(
                modifier = Modifier.weight(1f).height(48.dp).clickableSingle(onClick = onConfirm),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = confirmText.ifEmpty { stringResource(R.string.confirm) },
                    color = AppColors.primary,
                    style = AppTypography.typography.button
                )
            }
        }
    }
}

/** The contents of the loading dialogs. */
object DialogContentLambda {
    /** A spinner on a small card, while a request runs. */
    val loadingContent: @Composable () -> Unit = { ProgressCard(AppColors.primary) }

    /** A spinner on a small card, while an order is being matched. */
    val matchLoadingContent: @Composable () -> Unit = { ProgressCard(AppColors.accent) }
}

@Composable
private fun ProgressCard(color: Color) {
    Box(
        modifier = Modifier.size(96.dp).background(Color.White, RoundedCornerShape(9.dp)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = color, modifier = Modifier.size(40.dp))
    }
}

/** [dialog.TipDialog] as the spot-goods page names its arguments: [imageRes] is the icon above [text]. */
@Composable
fun EmptyStateView(
    modifier: Modifier,
    imageRes: Int,
    text: String,
    onDismissRequest: () -> Unit,
    cancelText: String,
    onCancel: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit
) = dialog.TipDialog(modifier, imageRes, text, onDismissRequest, cancelText, onCancel, confirmText, onConfirm)
