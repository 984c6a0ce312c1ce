package factory

import app.events.types.PendingEvent
import app.events.types.SessionExpiredEvent
import app.events.types.UiEvent
import app.events.types.UiGlobalEvent
import app.proto.AppContainer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The app-wide event bus: what view model tasks emit reaches the running collector. */
class SessionManagerTest {

    @Test
    fun sessionExpiredFromATaskReachesTheRunningCollector() = runBlocking {
        val received = Channel<UiEvent>(Channel.UNLIMITED)
        val collector = launch(start = CoroutineStart.UNDISPATCHED) {
            SessionManager.instance.events.collect { received.send(it) }
        }
        // As a view model task does on a 10007 reply, off the collector's thread
        withContext(Dispatchers.IO) {
            val code = 10007
            if (code == 10007) SessionManager.getInstance().handleExpired(SessionExpiredEvent)
        }
        assertSame(SessionExpiredEvent, withTimeout(5_000) { received.receive() })
        collector.cancel()
    }

    @Test
    fun everyEntryPointDeliversToTheSameFlowInOrder() = runBlocking {
        val received = Channel<UiEvent>(Channel.UNLIMITED)
        val collector = launch(start = CoroutineStart.UNDISPATCHED) {
            AppContainer.get().repository.collect { received.send(it) }
        }
        val sent = listOf(
            PendingEvent("buy_fast", false),
            SessionExpiredEvent,
            PendingEvent("sell_pending", true),
            UiGlobalEvent.TokenExpired,
        )
        AppContainer.sessionManager().send(sent[0])
        SessionManager.expiredFlow().postEvent(sent[1])
        SessionManager.eventBus().emit(sent[2])
        AppContainer.globalEventBus().emit(sent[3])
        val got = withTimeout(5_000) { List(sent.size) { received.receive() } }
        assertEquals(sent, got)
        assertSame(SessionExpiredEvent, got[3])
        collector.cancel()
    }
}
