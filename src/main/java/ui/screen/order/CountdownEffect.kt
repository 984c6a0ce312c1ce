/*
 * Serves as the body of a disposable effect that restarts an order's expiry countdown. It cancels
 * any timer still held in the shared ref. If the order's status is 4 and its expiry time is still
 * ahead, it starts a MinuteSecondCountdownTimer that writes into expiredState. Mode 0 reads the
 * quick order and any other mode reads the sub-order. The returned CountDownDisposable holds the
 * same ref, so the timer can be released when the effect leaves.
 */
package ui.screen.order

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.OrderUiState
import app.ui.item.CountDownDisposable
import kotlin.jvm.internal.Ref

class CountdownEffect(
    private val timerRef: Ref.ObjectRef<CountDownTimer?>,
    private val orderState: State<OrderUiState>,
    private val expiredState: MutableState<String>,
    private val mode: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (mode == 0) {
            // Cancelling first keeps at most one timer alive when the effect runs again for a new
            // state.
            timerRef.element?.let { t ->
                t.cancel()
                timerRef.element = null
            }
            val order = orderState.value.quickOrderModel
            if (order.status == 4) {
                // Example: an expiredTime 90,000 ms after now gives remaining 90000, so a
                // 90-second timer starts. A time already passed gives zero or less, and no timer
                // starts.
                val remaining = order.expiredTime - System.currentTimeMillis()
                if (remaining > 0) {
                    val t = MinuteSecondCountdownTimer(remaining, expiredState, 0)
                    timerRef.element = t
                    t.start()
                }
            }
            return CountDownDisposable(2, timerRef)
        } else {
            timerRef.element?.let { t ->
                t.cancel()
                timerRef.element = null
            }
            val order = orderState.value.subOrderModel
            if (order.status == 4) {
                val remaining = order.expiredTime - System.currentTimeMillis()
                if (remaining > 0) {
                    val t = MinuteSecondCountdownTimer(remaining, expiredState, 1)
                    timerRef.element = t
                    t.start()
                }
            }
            return CountDownDisposable(3, timerRef)
        }
    }
}
