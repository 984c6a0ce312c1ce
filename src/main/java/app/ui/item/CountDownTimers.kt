package app.ui.item

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Remaining time as minutes:seconds (minutes may pass 59). */
fun formatTime(millis: Long): String {
    val seconds = millis / 1000
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}

/**
 * Counts down [millis]: each second writes the time left (mm:ss) to [text]; at the end sets [visible] to false,
 * which hides the countdown.
 */
class RemainingCountDownTimer(
    millis: Long,
    private val text: MutableState<*>,
    private val visible: MutableState<*>
) : CountDownTimer(millis, 1000L) {
    @Suppress("UNCHECKED_CAST")
    override fun onTick(millisUntilFinished: Long) {
        (text as MutableState<String>).value = formatTime(millisUntilFinished)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFinish() {
        (text as MutableState<String>).value = formatTime(0)
        (visible as MutableState<Boolean>).value = false
    }
}

/** Counts down [millis] without showing it; at the end writes the finished time to [text] and sets [visible] to false. */
class FinishedCountDownTimer(
    millis: Long,
    private val text: MutableState<*>,
    private val visible: MutableState<*>
) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    @Suppress("UNCHECKED_CAST")
    override fun onFinish() {
        (text as MutableState<String>).value = formatTime(0)
        (visible as MutableState<Boolean>).value = false
    }
}

/** Stops the countdown held in [timer] when its effect leaves the composition ([kind] tells the callers apart). */
class CountDownDisposable(
    private val kind: Int,
    private val timer: Ref.ObjectRef<out CountDownTimer?>
) : DisposableEffectResult {
    override fun dispose() {
        timer.element?.cancel()
    }
}
