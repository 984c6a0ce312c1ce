/*
 * Emits a buy_pending PendingEvent with false on the session event bus.
 */
package trade.screen

import app.events.types.PendingEvent
import factory.SessionManager

suspend fun buyPending() {
    SessionManager.eventBus().emit(PendingEvent("buy_pending", false))
}
