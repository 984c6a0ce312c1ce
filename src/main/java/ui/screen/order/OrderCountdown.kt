package ui.screen.order

import android.os.CountDownTimer
import com.py.hquc.hiwallet.model.SubOrderModel
import java.util.concurrent.TimeUnit

/** Starts the mm:ss countdown of [order] while it waits (status 4) and its expiry lies ahead; null otherwise. */
fun countdown(order: SubOrderModel, onText: (String) -> Unit): CountDownTimer? {
    if (order.status != 4) return null
    val remaining = order.expiredTime - System.currentTimeMillis()
    if (remaining <= 0) return null
    return object : CountDownTimer(remaining, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            onText(String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(seconds), seconds % 60))
        }

        override fun onFinish() {
        }
    }.also { it.start() }
}
