package app.start

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.events.AppEvent
import app.events.NotifyEvent
import app.events.SocketFailureEvent
import app.events.SocketStateEvent
import app.rules.AppPrefs
import app.socket.WebSocketClient
import app.support.StubSessionTest
import app.viewmodel.tasks.SpeedDomainSaver
import app.viewmodel.tasks.SpeedSorter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.py.hquc.hiwallet.model.DomainModel
import com.py.hquc.hiwallet.receiver.InstallReceiver
import java.net.InetAddress
import java.net.ServerSocket
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The start: the web socket against the backend stand-in, the domain speed sort, the update installer. */
@RunWith(RobolectricTestRunner::class)
class StartupTest : StubSessionTest() {
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    @Test
    fun socketAnswersAuthAndDeliversDecryptedEvents() {
        val (userId, token) = stub.signUp("socket@example.test", "Socket")
        AppPrefs.putString("speed_domain", stub.backend.domain())
        stub.signedIn(userId to token)

        val received = mutableListOf<AppEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            WebSocketClient.instance.eventChannel.collect { received.add(it) }
        }
        WebSocketClient.instance.connect()
        waitFor("socket open") { SocketStateEvent.OPEN in received }
        waitFor("SRV_SUCCESS_AUTH") { ShadowLog.getLogsForTag("hiWalletTag").any { "SRV_SUCCESS_AUTH" in it.msg } }
        assertTrue(ShadowLog.getLogsForTag("sampleLogTag").any { "CLI_AUTH" in it.msg && token in it.msg })

        stub.api().credit(userId, 1, 25.0)
        waitFor("PLATFORM_RECHARGE") { received.any { it is NotifyEvent && it.type == "PLATFORM_RECHARGE" } }
        val event = received.first { it is NotifyEvent } as NotifyEvent
        val record = JsonParser.parseString(event.data).asJsonObject.get("msgJson").asString
        assertEquals(25.0, JsonParser.parseString(record).asJsonObject.get("amount").asDouble, 1e-9)

        WebSocketClient.instance.socket?.close(1000, "normal close")
        collector.cancel()
    }

    @Test
    fun aFailedSocketPausesBeforeItConnectsAgain() {
        val attempts = AtomicInteger()
        val closing = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) { while (!closing.isClosed) runCatching { closing.accept().close(); attempts.incrementAndGet() } }
        AppPrefs.putString("speed_domain", "127.0.0.1:${closing.localPort}")
        val received = mutableListOf<AppEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            WebSocketClient.instance.eventChannel.collect { received.add(it) }
        }
        WebSocketClient.instance.connect()
        waitFor("the socket's failure") { received.any { it is SocketFailureEvent } }
        val end = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(1, attempts.get())

        WebSocketClient.instance.scope.cancel()
        collector.cancel()
        closing.close()
    }

    @Test
    fun speedSorterPicksTheReachableDomain() = runBlocking {
        AppPrefs.putString("speed_domain", "")
        AppPrefs.putString("domain_json", Gson().toJson(DomainModel(TreeSet(listOf("localhost:1", stub.backend.domain())))))
        SpeedSorter.sort(this, SpeedDomainSaver)
        assertEquals(stub.backend.domain(), AppPrefs.getString("speed_domain", ""))
    }

    @Test
    fun installReceiverIgnoresAForeignDownload() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppPrefs.putLong("download_id", 5L)
        InstallReceiver().onReceive(app, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
