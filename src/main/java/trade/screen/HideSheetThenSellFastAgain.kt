package trade.screen

import androidx.compose.material.ModalBottomSheetState
import event.PendingEvent
import factory.SessionManager

suspend fun HideSheetThenSellFastAgain(sheetState: ModalBottomSheetState) {
    sheetState.hide()
    SessionManager.instance.post(PendingEvent("sell_fast", false))
}
