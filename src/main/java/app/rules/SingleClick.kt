package app.rules

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** Clicks closer together than this to the last accepted click are ignored. */
const val SINGLE_CLICK_INTERVAL_MS = 500L

/** A click that ignores repeated clicks within [SINGLE_CLICK_INTERVAL_MS]. */
fun Modifier.clickableSingle(enabled: Boolean = true, enableHaptic: Boolean = true, onClick: () -> Unit): Modifier =
    composed {
        val lastClick = remember { mutableLongStateOf(0L) }
        val haptic = LocalHapticFeedback.current
        clickable(enabled = enabled) {
            val now = SystemClock.uptimeMillis()
            if (lastClick.longValue == 0L || now - lastClick.longValue >= SINGLE_CLICK_INTERVAL_MS) {
                lastClick.longValue = now
                if (enableHaptic) haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onClick()
            }
        }
    }

/** [clickableSingle] whose action may be absent (then the click does nothing). */
fun Modifier.clickableSingle(enabled: Boolean = true, action: (() -> Unit)?): Modifier =
    clickableSingle(enabled = enabled, onClick = { action?.invoke() })

/** [clickableSingle] as the real-name upload step names its action: [onClickAction]. */
@JvmName("clickableSingleOnClickAction")
fun Modifier.clickableSingle(enabled: Boolean = true, onClickAction: () -> Unit): Modifier =
    clickableSingle(enabled = enabled, onClick = onClickAction)

/** [clickableSingle] with its action only. */
fun Modifier.clickableSingle(block: () -> Unit): Modifier = clickableSingle(enabled = true, onClick = block)

/** [clickableSingle] on [modifier] (the static form). */
@JvmName("clickableSingleOn")
fun clickableSingle(modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit): Modifier =
    modifier.clickableSingle(enabled = enabled, onClick = onClick)

/** The static form; without [safeDebounce] every click counts. */
@JvmName("clickableSingleDebouncedOn")
fun clickableSingle(modifier: Modifier, enabled: Boolean = true, safeDebounce: Boolean, onClick: () -> Unit): Modifier =
    if (safeDebounce) modifier.clickableSingle(enabled = enabled, onClick = onClick) else modifier.clickable(enabled = enabled, onClick = onClick)

/** [clickableSingle] on [modifier] with its action only (the static form). */
@JvmName("clickableSingleActionOn")
fun clickableSingle(modifier: Modifier, action: () -> Unit): Modifier =
    modifier.clickableSingle(enabled = true, onClick = action)
