package component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.search.CustomButtons
import app.search.basicV2Switch
import theme.AppColors

/** The safety page's button: [text] in [textColor] on [backgroundColor]; a tap runs [onClick]. */
@Composable
fun CommonButton(
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    text: String,
    backgroundColor: Color = AppColors.primary,
    onClick: () -> Unit
) = CustomButtons.colorButton(modifier = modifier, enabledColor = backgroundColor, text = text, textColor = textColor, onClick = onClick)

/**
 * The safety page's switch: it shows [checked], and a tap hands the other state to [onCheckedChange]. With [autoToggle]
 * the switch turns at once; without it, it turns only when the page changes [checked].
 */
@Composable
fun SwitchButton(autoToggle: Boolean = true, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    if (autoToggle) {
        basicV2Switch(isChecked = checked, valueChange = onCheckedChange)
    } else {
        // the tap area lies over the disabled switch, which would take the press if it lay inside
        Box {
            basicV2Switch(enabled = false, isChecked = checked, valueChange = {})
            Box(Modifier.matchParentSize().clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                onCheckedChange(!checked)
            })
        }
    }
}
