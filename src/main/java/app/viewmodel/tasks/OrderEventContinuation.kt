/*
 * Emits a RefreshEvent on the model's events and suspends while the emit does.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import app.events.types.RefreshEvent

internal suspend fun orderEventContinuation(model: OrderViewModel) {
    model.events.emit(RefreshEvent)
}
