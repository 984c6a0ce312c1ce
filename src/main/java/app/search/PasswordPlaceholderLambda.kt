/*
 * Decorates a text field: inside a box aligned to the centre-end, a fixed text is shown only while
 * hint is blank, then the inner field is drawn over it.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography

class PasswordPlaceholderLambda(
    private val hint: String,
    private val text: String,
    private val color: Color
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            contentAlignment = Alignment.CenterEnd
        ) {
            // Tests the stored hint, not the typed input, so the text appears whenever hint is
            // empty or whitespace, such as " ".
            if (hint.isBlank()) {
                Text(
                    text = text,
                    color = color,
                    style = AppTypography.body2,
                    textAlign = TextAlign.End
                )
            }

            // Drawn last, so the field sits above the end-aligned text in the same box.
            innerTextField()
        }
    }
}
