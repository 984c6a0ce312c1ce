/*
 * Hides the bottom sheet, then posts a pending sell_fast event.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState
import app.events.types.PendingEvent
import factory.SessionManager

suspend fun HideSheetThenSellFast(sheetState: ModalBottomSheetState) {
    sheetState.hide()
    // This is skipped if hide is cancelled, and otherwise runs once the sheet has closed.
    SessionManager.instance.post(PendingEvent("sell_fast", false))
}
