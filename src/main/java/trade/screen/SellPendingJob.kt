/*
 * Sends a sell_pending PendingEvent flagged true through the app's session manager.
 */
package trade.screen

import app.proto.AppContainer
import app.events.types.PendingEvent

suspend fun sellPendingJob() {
    AppContainer.sessionManager().send(PendingEvent("sell_pending", true))
}
