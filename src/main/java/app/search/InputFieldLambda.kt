/*
 * Captures a text input's value, colours, placeholder, label, change handler, optional length
 * limit, suffix and keyboard settings, and renders them through feeInput whenever the object is
 * invoked as a composable.
 */
package app.search

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class InputFieldLambda(
    private val text: String,
    private val textColor: Color,
    private val placeholder: String,
    private val placeholderColor: Color,
    private val label: String,
    private val onChange: (String) -> Unit,
    private val maxLength: Int?,
    private val suffix: String,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions
) {
    @Composable
    operator fun invoke() {
        // All ten values are forwarded in declaration order; a null maxLength reaches feeInput as
        // null.
        feeInput(
            text,
            textColor,
            placeholder,
            placeholderColor,
            label,
            onChange,
            maxLength,
            suffix,
            keyboardOptions,
            keyboardActions
        )
    }
}
