/*
 * Draws equal-width, tappable quick-pick chips for a Compose row in two variants. Each chip
 * colours its border and label with the selected colour when it matches the current selection. On
 * tap it reports its own text to the listener. The caller holds the selection and must pass the
 * chosen value back as selectedText before the highlight moves.
 */
package app.search

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import app.rules.AmountFormatter
import util.NumberParser
import theme.AppColors
import theme.AppTypography

// --- Quick Amount Selector ---
@Composable
fun  RowScope.QuickBox(
    text: String,
    selectedText: String = "",
    selectedColor: Color = AppColors.defaultSelectedColor,
    selectListener: (String) -> Unit
) {
    // Matching is exact string equality, so "100" and "100.0" never match, and with the default ""
    // no chip with non-empty text is selected.
    val isSelected = text == selectedText
    val borderColor = if (isSelected) selectedColor else AppColors.unselectedColor

    // Use a Box to create the border and apply rounded corners
    Box(
        modifier = Modifier
            .weight(1f)
            .height(21.dp)
            .border(1.dp, borderColor, RoundedCornerShape(3.dp)) // Rounded border
            .padding(horizontal = 8.dp, vertical = 4.dp) // Padding inside the border
            .clickableSingle { // Apply clickable to the Box
                // Reports the chip's raw text even when it is already selected, so tapping again
                // does not clear the selection.
                selectListener.invoke(text)
            },
        contentAlignment = Alignment.Center // Center the text inside the Box
    ) {
        Text(
            text = text,
            color = if (isSelected) selectedColor else AppColors.unselectedColor,
            style = AppTypography.typography.caption,
        )
    }
}

/**
 * Numeric matching lets "5" select "5.00". With the default empty selectedText, a chip whose text
 * is "0" or unparsable also counts as selected.
 */
@Composable
fun RowScope.QuickBoxV2(
    text: String,
    selectedText: String = "",
    enabled: Boolean = true,
    borderColor: Color = AppColors.defaultBorderColor, // Default border color
    selectedColor: Color = AppColors.defaultSelectedColor,
    selectListener: (String) -> Unit
) {
    // Compare numerically; unparsable text counts as 0
    val isSelected = (text.toDoubleOrNull() ?: 0.0) == (selectedText.toDoubleOrNull() ?: 0.0)
    // A disabled chip ignores selection and uses borderColor, and the label below reuses the same
    // colour.
    val borderColors = if (enabled) {
        if (isSelected) selectedColor else AppColors.unselectedColor
    } else {
        borderColor
    }

    Box(
        modifier = Modifier
            .weight(1f)
            .height(21.dp)
            .border(1.dp, borderColors, RoundedCornerShape(3.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickableSingle(enabled) { selectListener.invoke(text) },
        contentAlignment = Alignment.Center
    ) {
        // The label shows the formatted amount, while the listener still gets the unformatted
        // text.
        Text(
            text = AmountFormatter.format(NumberParser.parseOrNull(text) ?: 0.0, 0),
            color = borderColors,
            style = AppTypography.typography.caption,
        )
    }
}
