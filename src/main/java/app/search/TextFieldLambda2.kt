/*
 * Keeps every argument that CustomInputView.passwordInput needs as a property, so that call can be
 * held as one composable object and run again later.
 */
package app.search

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import uifunc.ValueCallback2

// Re-runs the password input with its captured arguments when its scope recomposes.
class TextFieldLambda2(
  val text: String,
  val textColor: Long,
  val placeholderColor: Long,
  val hint: String,
  val contentColor: Long,
  val label: String,
  val onValueChange: ValueCallback2<String, Unit>,
  val maxLines: Int?,
  val placeholder: String,
  val keyboardOptions: KeyboardOptions,
  val keyboardActions: KeyboardActions
) {
  @Composable
  operator fun invoke() {
    // The arguments are passed by position, so their order must match the parameter order of
    // passwordInput.
    CustomInputView.passwordInput(
      text,
      textColor,
      placeholderColor,
      hint,
      contentColor,
      label,
      onValueChange,
      maxLines,
      placeholder,
      keyboardOptions,
      keyboardActions,
    )
  }
}
