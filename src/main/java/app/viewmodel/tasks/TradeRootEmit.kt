/*
 * Forwards a UI event unchanged to effectFlow for the screen to handle.
 */
package app.viewmodel.tasks

import app.events.types.UiEvent
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel

internal suspend fun TradeRootViewModel.emitItem(item: UiEvent) {
    effectFlow.emit(item)
}
