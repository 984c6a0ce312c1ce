/*
 * Emits OrderRefreshEvent on the order view model's events flow, suspending until emit returns.
 */
package app.viewmodel.tasks

import app.events.types.OrderRefreshEvent
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

class EmitOrderRefresh(private val viewModel: OrderViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(OrderRefreshEvent)
    }
}
