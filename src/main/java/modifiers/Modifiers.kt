package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips to a rounded rectangle of [cornerRadius]. */
fun Modifier.roundedClip(cornerRadius: Dp): Modifier = clip(RoundedCornerShape(cornerRadius))

/** Clips to a rounded rectangle of [radius] dp. */
fun Modifier.roundedClip(radius: Int): Modifier = roundedClip(radius.dp)

/** Clips to a rounded rectangle of [radius]. */
fun Modifier.withRadius(radius: Dp): Modifier = roundedClip(radius)

/** [modifier] clipped to a rounded rectangle of [radius] dp (the static form). */
fun withRadius(radius: Float, modifier: Modifier): Modifier = modifier.roundedClip(radius.dp)

/** A dashed outline of [strokeWidth] and [color] with [radius] corners; dashes and gaps are [dashWidth] long. */
fun Modifier.dashedBorder(
    strokeWidth: Dp,
    color: Color,
    radius: Dp = 0.dp,
    dashWidth: Dp = 4.dp,
): Modifier = drawBehind {
    val stroke = strokeWidth.toPx()
    val dash = dashWidth.toPx()
    drawRoundRect(
        color = color,
        cornerRadius = CornerRadius(radius.toPx()),
        style = Stroke(width = stroke, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash), 0f))
    )
}

/** [dashedBorder] as the payment-setting page names its arguments: a line [width] wide with [cornerRadius] corners. */
fun Modifier.dashedBorder(width: Dp, color: Color, cornerRadius: Dp): Modifier =
    dashedBorder(strokeWidth = width, color = color, radius = cornerRadius)
