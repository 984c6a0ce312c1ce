package modifiers

import android.os.SystemClock
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import app.rules.SINGLE_CLICK_INTERVAL_MS
import app.rules.clickableSingle

/** The inspector description of a single click (what the layout inspector shows for clickableSingle). */
class ClickableInspectableInfo(
    private val interactionSource: MutableInteractionSource?,
    private val indication: Indication?,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val showIndication: Boolean
) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        info.name = "clickableSingle"
        info.properties["enabled"] = enabled
        info.properties["showIndication"] = showIndication
        info.properties["onClick"] = onClick
    }
}

/** A click that ignores quick repeats, with or without the ripple. */
fun ClickableModifierInfo(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    onClick: () -> Unit,
    showIndication: Boolean,
    enabled: Boolean
): @Composable Modifier.() -> Modifier = {
    if (showIndication) {
        clickableSingle(enabled = enabled, onClick = onClick)
    } else {
        val source = interactionSource ?: remember { MutableInteractionSource() }
        val lastClick = remember { mutableLongStateOf(0L) }
        clickable(source, indication, enabled = enabled) {
            val now = SystemClock.uptimeMillis()
            if (lastClick.longValue == 0L || now - lastClick.longValue >= SINGLE_CLICK_INTERVAL_MS) {
                lastClick.longValue = now
                onClick()
            }
        }
    }
}

/** A dashed outline of [strokeWidth] and [color] with [cornerRadius] corners. */
fun DashedBorderModifier(strokeWidth: Dp, cornerRadius: Dp, color: Color): @Composable Modifier.() -> Modifier = {
    dashedBorder(strokeWidth, color, cornerRadius)
}

/** A soft shadow of [color] at [alpha] behind a rounded rectangle of [borderRadius], moved by [offsetX]/[offsetY]. */
class ColoredShadowModifier(
    private val color: Color,
    private val alpha: Float,
    private val borderRadius: Dp,
    private val shadowRadius: Dp,
    private val offsetY: Dp,
    private val offsetX: Dp
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val transparent = color.copy(alpha = 0f).toArgb()
        val shadow = color.copy(alpha = alpha).toArgb()
        drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparent
            frameworkPaint.setShadowLayer(shadowRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadow)
            it.drawRoundRect(0f, 0f, size.width, size.height, borderRadius.toPx(), borderRadius.toPx(), paint)
        }
    }
}
