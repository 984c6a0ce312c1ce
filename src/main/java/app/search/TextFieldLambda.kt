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
import theme.AppTypography

/** Decoration box of the verify-code input: shows the hint at the end while the text is blank. */
class TextFieldLambda(
    private val changed: Int,
    private val hintColor: Long,
    private val text: String,
    private val hint: String
) : Lambda<Unit>(3), Function3<@Composable () -> Unit, Composer, Int, Unit> {

    override fun invoke(innerTextField: @Composable () -> Unit, composer: Composer, value: Int) {
        val dirty = if ((value and 0xe) == 0) {
            value or (if (composer.changedInstance(innerTextField)) 4 else 2)
        } else {
            value
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.CenterEnd
            ) {
                if (text.isBlank()) {
                    Text(
                        text = hint,
                        style = AppTypography.typography.body2,
                        color = Color(hintColor.toULong()),
                        textAlign = TextAlign.End
                    )
                }
                innerTextField()
            }
        }
    }
}
