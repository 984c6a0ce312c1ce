/*
 * Decorates a text field with an end-aligned hint in the same way as IconInputFieldLambda, but
 * without a font size override.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import kotlin.jvm.internal.Lambda
import strings.StringUtils
import theme.AppTypography
import uifunc.ModifierMaterializer
import uifunc.NodeSetter

class SymbolInputFieldLambda(
    val changedFlags: Int,
    val textColor: Color,
    val hint: String,
    val text: String
) : Lambda<Unit>(3), ModifierMaterializer {
    @Composable
    override fun invoke(
        innerTextField: NodeSetter,
        composer: Composer?,
        changed: Int
    ) {
        Box(modifier = Modifier, contentAlignment = Alignment.CenterEnd) {
            // The hint appears only while hint is non-empty and text is empty. Typing any
            // character removes it.
            if (StringUtils.isNotEmpty(hint) && text.isEmpty()) {
                // Only the text alignment of body2 is changed, so the hint keeps the theme's font
                // size.
                val style = AppTypography.typography.body2
                    .copy(textAlign = TextAlign.End)
                Text(
                    text = hint,
                    color = textColor,
                    style = style
                )
            }
            // The inner field is emitted after the hint in the same Box. It receives changed
            // masked with 0xe.
            innerTextField(composer, changed and 0xe)
        }
    }
}
