/*
 * A measure policy for a SubcomposeLayout that lays out one line of text wider than its slot, with
 * faded edges. It composes the text once, and a second copy only when room is computed. It then
 * adds a gradient overlay and hands all placeables to PlacementLambda. During every measure pass
 * it writes the text and slot widths into sizeState and reads the icon width from iconWidthState.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

class SpinnerLayoutMeasure(
    private val sizeState: MutableState<ProgressRange?>,
    private val textContent: @Composable (Modifier) -> Unit,
    private val iconWidthState: MutableState<Int>,
    private val gradientColor: Color,
    private val gradientAlpha: Int = 100
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val mainTextMeasurable =
            scope.subcompose(SpinnerSlots.MainText) {
                textContent(Modifier)
            }
        // The text is measured with no width limit, so its placeable keeps its full natural width
        // even when that is wider than the slot.
        val mainTextPlaceable = mainTextMeasurable.first().measure(constraints.copy(maxWidth = Int.MAX_VALUE))
        val startPadding = constraints.maxWidth
        // With text 300 px wide in a 200 px slot, this stores ProgressRange(500, 200). The value
        // is rewritten on each measure pass.
        sizeState.value = ProgressRange(mainTextPlaceable.width + startPadding, constraints.maxWidth)
        val endPadding =
            iconWidthState.value + mainTextPlaceable.width + startPadding
        val available = constraints.maxWidth - endPadding
        // The secondary copy of the text is composed only when there is room left after the main one
        val secondaryTextPlaceable = if (available > 0) {
            val measurable =
                scope.subcompose(SpinnerSlots.SecondaryText) { textContent(Modifier) }
            measurable.first().measure(constraints.copy(maxWidth = Int.MAX_VALUE)) to endPadding
        } else {
            null
        }
        val gradientPlaceable = scope.subcompose(SpinnerSlots.EdgesGradient) {
            val gradientModifier = Modifier.fillMaxSize().drawWithCache {
                // gradientAlpha is read as a percentage, so 100 gives full opacity and 40 gives
                // 0.4. Both edges are tinted: the left fades out by 15 % of the width and the
                // right fades in from 70 %.
                val brush = Brush.horizontalGradient(
                    0.0f to gradientColor.copy(alpha = gradientAlpha / 100f),
                    0.15f to Color.Transparent,
                    0.7f to Color.Transparent,
                    1.0f to gradientColor.copy(alpha = gradientAlpha / 100f)
                )
                onDrawBehind { drawRect(brush = brush) }
            }
            Box(modifier = gradientModifier)
        }.first().measure(constraints.copy(maxHeight = mainTextPlaceable.height))
        // The layout is always exactly the slot width and one text line tall, whatever the text's
        // own width.
        return scope.layout(
            constraints.maxWidth,
            mainTextPlaceable.height,
            placementBlock = PlacementLambda(ref(mainTextPlaceable), ref(secondaryTextPlaceable), ref(gradientPlaceable), iconWidthState)
        )
    }
}

// PlacementLambda reads the placeables through references
private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }
