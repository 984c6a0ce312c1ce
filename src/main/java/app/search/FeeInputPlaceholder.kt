/*
 * Wraps a text field in an end-aligned box, optionally drawing a right-aligned hint beneath it in
 * the given colour.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography

// Decoration box of the fee input: shows the hint while the input is blank, then the field itself.
class FeeInputPlaceholder(val textColor: Color,
        val placeholder: String, val hint: String)  {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
    
    Box(contentAlignment = Alignment.CenterEnd) {
      // Checks the stored placeholder, not the live input; whitespace-only strings such as " "
      // count as blank.
      if (placeholder.isBlank()) {
        Text(
            text = hint,
            color = textColor,
            textAlign = TextAlign.End,
            style = AppTypography.typography.body2
        )}

      // Added after the hint inside the same box, so the field stacks above it.
      innerTextField()
    }
    }}
