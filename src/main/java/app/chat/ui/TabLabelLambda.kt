/*
 * A composable text label in the h3 style. Kind 0 uses the default content color, and any other
 * kind uses the menu text color.
 */
package app.chat.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import theme.AppColors
import theme.AppTypography

// Branches: tab title, dropdown menu item text
class TabLabelLambda(private val label: String, private val kind: Int) {
    @Composable operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> Text(
                text = this.label,
                style = (AppTypography.typography.h3)
            )
            else -> Text(
                text = this.label,
                color = (AppColors.menuText),
                style = (AppTypography.typography.h3)
            )
        }
    }
}
