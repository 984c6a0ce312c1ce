/*
 * Captures every argument of an input field so that CustomInputView.basicWithIconInput can run
 * later as a two-argument composable content lambda. The colours and font size are kept as raw
 * Long values and handed over in that form.
 */
package app.search

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import uifunc.NodeSetter
import uifunc.ValueCallback2

class InputFieldContentLambda(
    val value: String,
    val maxLines: Int,
    val minLines: Int,
    val textColor: Long,
    val placeholder: String,
    val fontSize: Long,
    val backgroundColor: Long,
    val cursorColor: Long,
    val prefix: String,
    val suffix: String,
    val onValueChange: ValueCallback2,
    val enabled: Boolean,
    val onFocusChange: ValueCallback2,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), NodeSetter {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Each captured value is forwarded by name, unchanged. The output therefore reflects only
        // what was captured at construction, so a changed value, enabled flag or callback needs a
        // new instance.
        CustomInputView.basicWithIconInput(
            value = value,
            maxLines = maxLines,
            minLines = minLines,
            textColor = textColor,
            placeholder = placeholder,
            fontSize = fontSize,
            backgroundColor = backgroundColor,
            cursorColor = cursorColor,
            prefix = prefix,
            suffix = suffix,
            onValueChange = onValueChange,
            enabled = enabled,
            onFocusChange = onFocusChange,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}
