/*
 * Writes a scrolling offset into valueState on each animation frame, moving linearly from the
 * container width toward minus the content width, then pauses and restarts while scope stays
 * active. rangeState is read once, so later changes do not reach a running loop.
 */
package app.search

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun AnimateRangeLoop(rangeState: MutableState<ProgressRange?>, valueState: MutableState<Int>, scope: CoroutineScope, delayMillis: Long) {
    val range = rangeState.value ?: return
    // Duration grows with the content-to-container ratio: with content 300 and container 200, 7500
    // * 500 / 200 gives 18750 ms, using integer division.
    val duration = 7500 * (range.contentWidth + range.containerWidth) / range.containerWidth
    var animation = TargetBasedAnimation(
        animationSpec = tween(durationMillis = duration, easing = LinearEasing),
        typeConverter =  Int.VectorConverter,
        initialValue = range.containerWidth,
        targetValue = -range.contentWidth,
    )
    var startTime = withInfiniteAnimationFrameNanos(LongConverter.oneInstance)
    do {
        // Elapsed play time is this frame's time minus the frame time captured at the start of the
        // current run.
        val playTime = withInfiniteAnimationFrameNanos(LongConverter.zeroInstance)
        valueState.value = animation.getValueFromNanos(playTime - startTime)
        // Manually restart by setting a new starting time
        if (valueState.value - range.containerWidth <= -range.contentWidth) {
            // Reached when the value is at or below containerWidth - contentWidth, and the pause
            // comes before the next run starts.
            delay(delayMillis)
            if (!scope.isActive) { // If we're no longer active, don't restart
                break
            }
            animation = TargetBasedAnimation(
                animationSpec = tween(durationMillis = duration, easing = LinearEasing),
                typeConverter =  Int.VectorConverter,
                initialValue = range.containerWidth,
                targetValue = -range.contentWidth,
            )
            startTime = withInfiniteAnimationFrameNanos(LongConverter.oneInstance)
        }
    } while (true)
}
