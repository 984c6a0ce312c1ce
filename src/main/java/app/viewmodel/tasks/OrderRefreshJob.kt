/*
 * Emits CancelSubOrderEvent on the order view model's event stream.
 */
package app.viewmodel.tasks

import app.events.types.CancelSubOrderEvent
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

suspend fun orderRefreshJob(viewModel: OrderViewModel){
    viewModel.events.emit(CancelSubOrderEvent)
}
