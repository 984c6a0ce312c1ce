/*
 * Decorates a text field by overlaying an end-aligned placeholder while the entered text is blank,
 * with the inner field drawn in the same Box.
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

class PlaceholderDecorator(private val changedFlags: Int, private val textColor: Color, private val text: String, private val placeholder: String) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterEnd
        ) {


            // isBlank treats whitespace-only text as empty, so the placeholder stays visible until
            // a visible character is entered.
            if (text.isBlank()) {
                Text(
                    text = placeholder,
                    color = textColor,
                    style = AppTypography.typography.body2.copy(textAlign = TextAlign.End) // Styling place holder text.
                )
            }


            // Drawn after the placeholder, so the field sits on top of it.
            innerTextField()
        }
    }
}
