/*
 * Builds the decoration box for a text field, stacking the field and an optional hint at the
 * centre-end of the box.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography

/** Decoration box of the verify-code input: shows the hint at the end while the text is blank. */
class TextFieldLambda(
    private val changed: Int,
    private val hintColor: Long,
    private val text: String,
    private val hint: String
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterEnd
        ) {
            // isBlank is true for empty and whitespace-only text, so an input of three spaces
            // still shows the hint.
            if (text.isBlank()) {
                Text(
                    text = hint,
                    style = AppTypography.typography.body2,
                    color = Color(hintColor.toULong()),
                    textAlign = TextAlign.End
                )
            }
            // Drawn after the hint so the editable field sits on top; it is always present, blank
            // or not, so typing keeps working.
            innerTextField()
        }
    }
}
