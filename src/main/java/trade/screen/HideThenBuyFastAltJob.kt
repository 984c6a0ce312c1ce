/*
 * Hides the bottom sheet, then sends a buy_fast PendingEvent with false through the session
 * manager.
 */
package trade.screen

import androidx.compose.material.ModalBottomSheetState
import app.proto.AppContainer
import app.events.types.PendingEvent

suspend fun hideThenBuyFastAltJob(sheetState: ModalBottomSheetState) {
    sheetState.hide()
    AppContainer.sessionManager().send(PendingEvent("buy_fast", false))
}
