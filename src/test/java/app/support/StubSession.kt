package app.support

import androidx.test.core.app.ApplicationProvider
import app.events.AppEvent
import app.rules.AppPrefs
import app.socket.WebSocketClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.LoginInfoModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import stubs.backend.StubApi
import stubs.backend.StubBackend

/**
 * The backend stand-in of a test class (or of one test): started with its trust store installed, the app
 * pointed at it, users registered and signed in over its REST paths as the app would be.
 */
class StubSession {
    /** The running stand-in. */
    val backend: StubBackend = StubBackend().start().apply { installTrustStore() }

    // built after the stand-in's trust store is installed
    private val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
    private val gson = Gson()

    /** The stand-in's test levers (see stubs/server/README.md). */
    fun api(): StubApi = backend.api()

    /** Stops the stand-in and restores the trust store. */
    fun stop() = backend.stop()

    /** Opens the app's preferences and points the app at the stand-in (its speed_domain). */
    fun pointApp() {
        AppPrefs.init(ApplicationProvider.getApplicationContext())
        AppPrefs.putString("speed_domain", backend.domain())
    }

    /** The JSON reply to [path]: a GET, or a POST of [body]; a non-empty [token] (the stored form) as Authorization. */
    fun call(path: String, token: String? = null, body: JsonObject? = null): JsonObject {
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (!token.isNullOrEmpty()) builder.header("Authorization", token)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The reply to [path] (see the other [call]) read as [type]. */
    fun <T> call(path: String, token: String?, body: JsonObject?, type: TypeToken<BaseResponse<T>>): BaseResponse<T> =
        gson.fromJson(call(path, token, body), type.type)

    /** The reply to a password sign-in of [email]. */
    fun login(email: String, password: String = "secret1"): JsonObject = call("api/sso/login", body = JsonObject().apply {
        addProperty("email", email)
        addProperty("password", password)
        addProperty("isBiometric", false)
    })

    /** Registers [email] with the code the stand-in mailed (trade password 123456); the user its reply signs in. */
    fun register(email: String, nickname: String = email.substringBefore('@'), password: String = "secret1"): LoginInfoModel {
        assertEquals(200, call("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true")["code"].asInt)
        val registered = call("api/sso/register", body = JsonObject().apply {
            addProperty("nickname", nickname)
            addProperty("email", email)
            addProperty("password", password)
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        })
        assertEquals(200, registered["code"].asInt)
        return gson.fromJson(registered["data"], LoginInfoModel::class.java)
    }

    /** Registers [email] (see [register]); returns (userId, stored token form). */
    fun signUp(email: String, nickname: String = email.substringBefore('@')): Pair<Int, String> =
        register(email, nickname).let { it.userId to it.tokenHead + it.token }

    /** Registers [email] (unless [registered]), signs in with [password] and leaves the app signed in as that user. */
    fun signIn(
        email: String,
        nickname: String = email.substringBefore('@'),
        password: String = "secret1",
        registered: Boolean = false,
    ): LoginInfoModel {
        if (!registered) register(email, nickname, password)
        return signedIn(gson.fromJson(login(email, password)["data"], LoginInfoModel::class.java))
    }

    /** Signs the app in as [user] (userId, stored token form): token and user_id in AppPrefs as the app stores them. */
    fun signedIn(user: Pair<Int, String>) {
        AppPrefs.putString("token", user.second)
        AppPrefs.putInt("user_id", user.first)
    }

    /** Signs the app in as [info] (see the other [signedIn]); returns it. */
    fun signedIn(info: LoginInfoModel): LoginInfoModel = info.also { signedIn(it.userId to it.tokenHead + it.token) }
}

/**
 * Gives the app's one socket client, a process singleton, a fresh event bus, as a new app process has. A test's app
 * that ended while one of its collectors still held an event could leave the old bus waiting for it, which would hold
 * back every event of the tests after it.
 */
fun WebSocketClient.freshEvents() {
    val bus = MutableSharedFlow<AppEvent>()
    WebSocketClient::class.java.getDeclaredField("eventBus").apply { isAccessible = true }.set(this, bus)
    WebSocketClient::class.java.getDeclaredField("eventChannel").apply { isAccessible = true }.set(this, bus.asSharedFlow())
}

/** A test class against one backend stand-in ([stub]): started before its first test, stopped after its last. */
abstract class StubSessionTest {
    companion object {
        /** The test class's stand-in. */
        lateinit var stub: StubSession

        @BeforeClass
        @JvmStatic
        fun startStub() {
            WebSocketClient.instance.freshEvents()
            stub = StubSession()
        }

        /**
         * Stops the stand-in. The app's one socket client is closed first, normally, and its scope cancelled:
         * a socket cut by the stopped stand-in would reconnect to it without end and keep the main looper busy.
         */
        @AfterClass
        @JvmStatic
        fun stopStub() {
            WebSocketClient.instance.apply {
                val deadline = System.currentTimeMillis() + 10_000
                while ((socket != null || connecting) && System.currentTimeMillis() < deadline) {
                    socket?.close(1000, "normal close")
                    Thread.sleep(50)
                }
                runCatching { scope.cancel() }
            }
            stub.stop()
        }
    }
}
