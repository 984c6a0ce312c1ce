/*
 * Wraps a full set of input-field arguments in an object that is itself a composable lambda, so
 * the field can be handed around as content and drawn later.
 */
package app.search

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class InputFieldContent(private val modifier: Modifier, private val text: String, private val textColor: Color, private val placeholder: String, private val containerColor: Color, private val indicatorColor: Color, private val label: String, private val onTextChange: (String) -> Unit, private val enabled: Boolean, private val onSearch: (String) -> Unit, private val keyboardOptions: KeyboardOptions, private val keyboardActions: KeyboardActions) : @Composable () -> Unit {
    @Composable
    override fun invoke() = BasicInputV2(modifier, text, textColor, placeholder, containerColor, indicatorColor, label, onTextChange, enabled, onSearch, keyboardOptions, keyboardActions)
}
