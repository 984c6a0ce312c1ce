/*
 * A composable lambda object that, when invoked, forwards its captured fields to
 * CustomInputView.basicWithSymbolInput together with the composer it receives. The fields are
 * passed under the parameter names that call expects, not under their own names.
 */
package app.search

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

class SpinnerTextContent(
    private val value: String,
    private val side: Long,
    private val configureConstraints: String,
    private val displayMetrics: Color,
    private val name: String,
    private val isExpanded: Boolean,
    private val overlapThreshold: String,
    private val onCreative: (Any?) -> Unit,
    private val lineHeight: KeyboardOptions,
    private val previewPlaceables: KeyboardActions,
    private val baseline: Int,
    private val previewPlaceable: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        CustomInputView.basicWithSymbolInput(
            value = value,
            hint = side,
            uuid = configureConstraints,
            error = displayMetrics,
            throwable = name,
            restartableTransform = isExpanded,
            supportText = overlapThreshold,
            onValueChange = onCreative,
            invoke = lineHeight,
            logger = previewPlaceables,
            activateSdk = composer,
            appearance = baseline or 1,
            urlRaw = previewPlaceable
        )
    }
}
