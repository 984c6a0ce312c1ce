package trade.screen

import com.py.hquc.hiwallet.model.PendingEvent
import factory.SessionManager

suspend fun buyPending() {
    SessionManager.eventBus().emit(PendingEvent("buy_pending", false))
}
