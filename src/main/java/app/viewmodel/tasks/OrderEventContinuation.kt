package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import events.RefreshEvent

internal suspend fun orderEventContinuation(model: OrderViewModel) {
    model.events.emit(RefreshEvent)
}
