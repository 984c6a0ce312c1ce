/*
 * Draws six fixed slots in a full-width row, 4dp apart, each a 24dp box holding either a 14dp
 * filled circle or a 24dp-wide 1dp line. Only the password's length is read, never its characters.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors

// Six-dot PIN indicator.
@Composable
fun PasswordDots(password: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        repeat(6) { index ->
            Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                // A slot is filled when the length exceeds its index: "123" fills slots 0 to 2 and
                // leaves 3 to 5 as lines, and lengths past six show all six dots.
                if (password.length > index) {
                    Box(
                        Modifier
                            .size(14.dp)
                            .clip(CircleShape)
                            .background(AppColors.dotColor)
                    )
                } else {
                    Divider(
                        thickness = 1.dp,
                        modifier = Modifier.width(24.dp),
                        color = AppColors.dividerColor
                    )
                }
            }
        }
    }
}
