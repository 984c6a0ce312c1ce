/*
 * The buy_fast PendingEvent (false) is sent only after the sheet's hide() call has returned.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState
import app.proto.AppContainer
import app.events.types.PendingEvent

suspend fun hideThenBuyFastJob(sheetState: ModalBottomSheetState) {
    sheetState.hide()
    AppContainer.sessionManager().send(PendingEvent("buy_fast", false))
}
