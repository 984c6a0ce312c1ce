/*
 * Runs a one-second countdown that publishes each remaining value as tickTime, then sets the order
 * model's status to 2 once the countdown reaches zero.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Counts the order's countdown down one second at a time, then updates the
 * order model's status.
 */
suspend fun MerchantOrderViewModel.poll(remainingSeconds: Long) {
    var remaining = remainingSeconds
    // With 3 seconds, tickTime shows 3, 2 and 1 for a second each. Zero or negative input skips
    // straight to the status change.
    while (remaining > 0) {
        state.update { it.copy(tickTime = remaining) }
        delay(1000)
        remaining--
    }
    state.update {
        it.copy(
            model = it.model.copy(status = 2),
        )
    }
}
