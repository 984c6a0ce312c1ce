/*
 * Draws a placeholder hint under a text field's own content, and reads the shared input state on
 * each recomposition so the hint disappears as soon as the text is not blank.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import theme.AppColors
import theme.AppTypography
import com.qiyi.hiwallet.R

class ChatInputDecorator(private val inputState: MutableState<String>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Both children sit in one start-aligned Box, so the hint and the field overlap in the
        // same spot instead of stacking.
        Box(contentAlignment = Alignment.CenterStart) {
            // Hint is shown only while the input is blank
            if (inputState.value.isBlank()) {
                Text(
                    stringResource(R.string.chat_send_hint),
                    color = AppColors.hintText,
                    style = AppTypography.body1.copy(color = AppColors.hintText, fontSize = 16.sp)
                )
            }
            // The field is emitted after the hint, so it draws on top.
            innerTextField()
        }
    }
}
