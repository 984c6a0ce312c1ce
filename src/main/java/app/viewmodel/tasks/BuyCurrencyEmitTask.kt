/*
 * Emits OrderConfirmEvent on the view model's events flow each time the task is invoked.
 */
package app.viewmodel.tasks

import app.events.types.OrderConfirmEvent
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

class BuyCurrencyEmitTask(
    private val viewModel: BuyCurrencyViewModel
) {

    suspend operator fun invoke() {
        viewModel.events.emit(OrderConfirmEvent)
    }
}
