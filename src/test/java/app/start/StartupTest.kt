package app.start

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.events.AppEvent
import app.events.NotifyEvent
import app.events.SocketStateEvent
import app.rules.AppPrefs
import app.socket.WebSocketClient
import app.viewmodel.tasks.SpeedDomainSaver
import app.viewmodel.tasks.SpeedSorter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.py.hquc.hiwallet.model.DomainModel
import com.py.hquc.hiwallet.receiver.InstallReceiver
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.StubBackend

/** The start: the web socket against the backend stand-in, the domain speed sort, the update installer. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = StubBackend().start()
            backend.installTrustStore()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private fun post(path: String, body: JsonObject?): JsonObject {
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(builder.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** registers a user through the stand-in's API and returns (userId, stored token form) */
    private fun register(email: String): Pair<Int, String> {
        post("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null)
        val data = post("api/sso/register", JsonObject().apply {
            addProperty("nickname", "Socket")
            addProperty("email", email)
            addProperty("password", "secret1")
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        }).getAsJsonObject("data")
        return data.get("userId").asInt to data.get("tokenHead").asString + data.get("token").asString
    }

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
        val (userId, token) = register("socket@example.test")
        AppPrefs.putString("speed_domain", backend.domain())
        AppPrefs.putString("token", token)
        AppPrefs.putInt("user_id", userId)

        val received = mutableListOf<AppEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            WebSocketClient.instance.eventChannel.collect { received.add(it) }
        }
        WebSocketClient.instance.connect()
        waitFor("socket open") { SocketStateEvent.OPEN in received }
        waitFor("SRV_SUCCESS_AUTH") { ShadowLog.getLogsForTag("hiWalletTag").any { "SRV_SUCCESS_AUTH" in it.msg } }
        assertTrue(ShadowLog.getLogsForTag("sampleLogTag").any { "CLI_AUTH" in it.msg && token in it.msg })

        backend.api().credit(userId, 1, 25.0)
        waitFor("PLATFORM_RECHARGE") { received.any { it is NotifyEvent && it.type == "PLATFORM_RECHARGE" } }
        val event = received.first { it is NotifyEvent } as NotifyEvent
        val record = JsonParser.parseString(event.data).asJsonObject.get("msgJson").asString
        assertEquals(25.0, JsonParser.parseString(record).asJsonObject.get("amount").asDouble, 1e-9)

        WebSocketClient.instance.socket?.close(1000, "normal close")
        collector.cancel()
    }

    @Test
    fun speedSorterPicksTheReachableDomain() = runBlocking {
        AppPrefs.putString("speed_domain", "")
        AppPrefs.putString("domain_json", Gson().toJson(DomainModel(TreeSet(listOf("localhost:1", backend.domain())))))
        SpeedSorter.sort(this, SpeedDomainSaver)
        assertEquals(backend.domain(), AppPrefs.getString("speed_domain", ""))
    }

    @Test
    fun installReceiverIgnoresAForeignDownload() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppPrefs.putLong("download_id", 5L)
        InstallReceiver().onReceive(app, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
