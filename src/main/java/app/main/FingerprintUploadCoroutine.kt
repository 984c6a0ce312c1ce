/*
 * A suspending action that builds a notification event from the captured device id and channel and
 * hands it to the session manager that AppContainer returns.
 */
package app.main

import app.proto.AppContainer
import app.events.types.NotificationEvent
import kotlinx.coroutines.CoroutineScope
import factory.SessionManager

/** Submits a notification event with the device id and channel to the session manager. */
class FingerprintUploadCoroutine(
    private val deviceId: String,
    private val channel: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sessionManager = SessionManager.lazyInstance
        val appContainer = AppContainer.sessionManager()

        // The session manager is fetched from AppContainer on every run instead of being held in a
        // field.
        appContainer.submit(NotificationEvent(deviceId, channel))
    }
}
