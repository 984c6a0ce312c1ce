package dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.search.CustomButtons
import theme.AppColors
import theme.AppTypography

/** A dialog card ([modifier] shapes it) with [icon], [text] and two buttons: cancel and confirm. */
@Composable
fun TipDialog(
    modifier: Modifier,
    @DrawableRes icon: Int,
    text: String,
    onDismissRequest: () -> Unit,
    cancelText: String,
    onCancel: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = "",
                modifier = Modifier.size(48.dp)
            )
            Text(
                text = text,
                color = AppColors.textPrimary,
                style = AppTypography.typography.body1,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                CustomButtons.outlineButton(
                    modifier = Modifier.weight(1f).height(40.dp),
                    text = cancelText,
                    onClick = onCancel
                )
                CustomButtons.colorButton(
                    modifier = Modifier.weight(1f).height(40.dp),
                    text = confirmText,
                    onClick = onConfirm
                )
            }
        }
    }
}
