/*
 * Starts a countdown when a composable effect is entered and hands back a disposable that owns the
 * timer. invoke computes the time left until the order's expiredTime. It starts a
 * RemainingCountDownTimer (variant 0) or a FinishedCountDownTimer (other variants), fed the two
 * states, and wraps the timer reference in CountDownDisposable.
 */
package app.ui.item

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DisposableTimerEffect : Lambda<DisposableEffectResult>, Function1<DisposableEffectScope, DisposableEffectResult> {
    val variant: Int
    val order: PendingSubOrderModel
    val state: MutableState<*>
    val _remainingTime: MutableState<*>

    constructor(
        order: PendingSubOrderModel,
        state: MutableState<*>,
        remainingTime: MutableState<*>,
        variant: Int
    ) : super(1) {
        this.variant = variant
        this.order = order
        this.state = state
        this._remainingTime = remainingTime
    }

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (this.variant) {
            //RemainingCountDownTimer
            0 -> {
                // The reference is created even when no timer starts, so the disposable always
                // receives a holder whose element may stay null.
                val rx: Ref.ObjectRef<CountDownTimer> = Ref.ObjectRef()
                val time = this.order.expiredTime - System.currentTimeMillis()
                // Only a positive remaining time starts a timer. For example, an expiredTime 5000
                // before now gives -5000, and no timer runs.
                if (time > 0) {
                    rx.element = RemainingCountDownTimer(time, this.state, _remainingTime)
                    val it: CountDownTimer? = rx.element
                    (it?.start())
                }
                return CountDownDisposable(0, rx)
            }
            //FinishedCountDownTimer
            else -> {
                val rx: Ref.ObjectRef<CountDownTimer> = Ref.ObjectRef()
                val time = this.order.expiredTime - System.currentTimeMillis()
                if (time > 0) {
                    rx.element = FinishedCountDownTimer(time, this.state, _remainingTime)
                    val it: CountDownTimer? = rx.element
                    (it?.start())
                }
                return CountDownDisposable(1, rx)
            }
        }

    }

}
