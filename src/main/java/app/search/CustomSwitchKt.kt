/*
 * A Compose toggle switch drawn as a rounded track with a circular thumb. It keeps its own checked
 * state, which starts from isChecked and is reset whenever the caller passes a new value. A tap
 * flips that state and reports the new value through valueChange. An animated float moves from -1
 * to 1, and its sign picks which end of the track the thumb sits at. The later overloads map other
 * argument names onto the first one, and there checked wins over isChecked, with false as the
 * default.
 */
package app.search

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun basicV2Switch(
    width: Dp = 35.dp,
    height: Dp = 20.dp,
    checkedTrackColor: Color = AppColors.switchOn,
    uncheckedTrackColor: Color = AppColors.switchOff,
    thumbPadding: Dp = 1.dp,
    thumbColor: Color = Color.White,
    thumbSize: Dp = 18.dp ,
    cornerRadius: Int = 50,
    enabled: Boolean = true,
    isClickable: Boolean = true,
    isChecked: Boolean = false,
    valueChange: (Boolean) -> Unit
) {
    // Paired with indication = null below, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // A local copy lets the switch flip on a tap even before the caller updates isChecked;
    // remember keeps only the first value, hence the effect below.
    val checkedState = remember { mutableStateOf(isChecked) }
    // Animates through the values between -1 and 1 rather than jumping between them.
    val alignment by animateFloatAsState(targetValue = if (checkedState.value) 1f else -1f)

    // The thumb snaps from end to end once the animation crosses zero. When turning on, -0.5 still
    // gives CenterStart and 0.1 gives CenterEnd.
    val position by remember { derivedStateOf { if (alignment < 0) Alignment.CenterStart else Alignment.CenterEnd } }
    // Keep the internal state in sync with the value passed in by the caller
    LaunchedEffect(isChecked) {
        // This runs only when isChecked changes. If the caller keeps passing false after a tap,
        // the switch stays on.
        checkedState.value = isChecked
    }
    // The Int overload of RoundedCornerShape takes a percent, so 50 gives rounded pill ends.
    Box(
        modifier = Modifier
            .size(width, height)
            .background(
                color = if (checkedState.value) checkedTrackColor else uncheckedTrackColor,
                shape = RoundedCornerShape(cornerRadius)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    if (isClickable) {
                        // When enabled is false, clicks are turned off. When isClickable is false,
                        // taps are taken but change nothing.
                        checkedState.value = !checkedState.value
                        // Reports the value after the flip.
                        valueChange(checkedState.value)
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The padding keeps the thumb inset from the track ends. With the default sizes, it sits
        // 1dp from each edge.
        Box(
            modifier = Modifier
                .padding(start = thumbPadding, end = thumbPadding)
                .fillMaxSize(),
            contentAlignment = position
        ) {
            // A circle of thumbSize, drawn as the thumb.
            Box(
                modifier = Modifier
                    .size(thumbSize)
                    .clip(CircleShape).background(
                        thumbColor
                    ),
            )
        }
    }
}

/**
 * [basicV2Switch] as the contact and bank card pages name its arguments: [checked] or [isChecked], [onCheckedChange] on a
 * toggle while [enabled].
 */
@Composable
fun basicV2Switch(enabled: Boolean = true, checked: Boolean? = null, isChecked: Boolean? = null, onCheckedChange: (Boolean) -> Unit) =
    basicV2Switch(enabled = enabled, isChecked = checked ?: isChecked ?: false, valueChange = onCheckedChange)

/** [basicV2Switch] as the payment-setting page names it: [checked], [onCheckedChange] on a toggle. */
@Composable
fun CustomSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    basicV2Switch(isChecked = checked, valueChange = onCheckedChange)

/** [basicV2Switch] as the bank card page names it: [isOn] while [enable]; [onToggle] takes a toggle. */
@Composable
fun CSwitch(enable: Boolean, isOn: Boolean, onToggle: (Boolean) -> Unit) =
    basicV2Switch(enabled = enable, isChecked = isOn, valueChange = onToggle)
