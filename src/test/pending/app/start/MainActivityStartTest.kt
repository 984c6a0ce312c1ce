package app.start

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.py.hquc.hiwallet.MainActivity
import com.qiyi.hiwallet.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** The program from its start: MainActivity, the root graph, splash, sign-in and the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun post(path: String, body: JsonObject?): JsonObject {
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(builder.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun register(email: String, password: String) {
        post("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null)
        post("api/sso/register", JsonObject().apply {
            addProperty("nickname", "Start")
            addProperty("email", email)
            addProperty("password", password)
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        })
    }

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startsAtSplashThenSignsInToTheMainScreen() {
        register("start@example.com", "secret1")
        AppPrefs.put(AppPrefs.getStore(), "speed_domain", backend.domain())
        AppPrefs.put(AppPrefs.getStore(), "token", "")
        ActivityScenario.launch(MainActivity::class.java).use {
            // no token: the splash hands over to the sign-in page
            waitForText(context.getString(R.string.login_now))
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextInput("start@example.com")
            fields[1].performTextInput("secret1")
            compose.onNode(hasText(context.getString(R.string.login_now))).performClick()
            // signed in: the main screen with its tabs
            waitForText(context.getString(R.string.order_detail_label))
            assertFalse((AppPrefs.sharedPreferences.getString("token", "") as String).isBlank())
        }
    }
}
