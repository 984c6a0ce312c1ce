package app.viewmodel.tasks

import app.event.CancelSubOrderEvent
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

suspend fun OrderViewModel.orderEmitTask() {
    events.emit(CancelSubOrderEvent)
}
