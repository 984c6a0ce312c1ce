package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseListResponse
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.TransferModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.model.WalletModel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test

/** The backend stand-in driven over HTTPS / WSS the way the app talks to it, read back with the app's models. */
class StubBackendTest {
    companion object {
        private lateinit var backend: StubBackend
        private lateinit var client: OkHttpClient

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = StubBackend().start()
            backend.installTrustStore() // before the OkHttp client exists
            client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val gson = Gson()

    private fun <T> call(path: String, token: String?, body: JsonObject?, type: TypeToken<BaseResponse<T>>): BaseResponse<T> {
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (token != null) builder.header("Authorization", token)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use { return gson.fromJson(it.body!!.string(), type.type) }
    }

    /** register as RegisterSubmitJob does, with the code the server "mailed"; returns the stored token form */
    private fun register(email: String, nickname: String): LoginInfoModel {
        val sent = call("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null, null, object : TypeToken<BaseResponse<String>>() {})
        assertEquals(200, sent.code)
        val body = JsonObject().apply {
            addProperty("nickname", nickname)
            addProperty("email", email)
            addProperty("password", "secret1")
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        }
        val reply = call("api/sso/register", null, body, object : TypeToken<BaseResponse<LoginInfoModel>>() {})
        assertEquals(200, reply.code)
        return reply.data!!
    }

    private fun login(email: String): String {
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", "secret1")
            addProperty("isBiometric", false)
        }
        val info = call("api/sso/login", null, body, object : TypeToken<BaseResponse<LoginInfoModel>>() {}).data!!
        return info.tokenHead + info.token
    }

    @Test
    fun registerLoginUserInfoTransfer() {
        val alice = register("alice@example.test", "Alice")
        register("bob@example.test", "Bob")
        val aliceToken = login("alice@example.test")
        val bobToken = login("bob@example.test")

        val me = call("api/user/getInfo", aliceToken, JsonObject(), object : TypeToken<BaseResponse<UserInfoModel>>() {})
        assertEquals(200, me.code)
        assertEquals("alice@example.test", me.data!!.email)
        assertEquals(alice.userId, me.data!!.id)

        backend.api().credit(alice.userId, 1, 100.0)
        val bobAccount = call("api/wallet/getWalletAccount", bobToken, null, object : TypeToken<BaseResponse<List<WalletAccountModel>>>() {})
            .data!!.first { it.currencyType == 1 }.account
        val transfer = JsonObject().apply {
            addProperty("amount", 40.0)
            addProperty("feeAmount", 0.0)
            addProperty("currencyType", 1)
            addProperty("qrType", 0)
            addProperty("qrcode", "")
            addProperty("tradeAccount", bobAccount)
            addProperty("tradePassword", "123456")
        }
        val sent = call("pay/transfer/insideTransfer", aliceToken, transfer, object : TypeToken<BaseResponse<TransferModel>>() {})
        assertEquals(200, sent.code)
        assertEquals(bobAccount, sent.data!!.tradeMemberAccount)

        val walletType = object : TypeToken<BaseResponse<List<WalletModel>>>() {}
        assertEquals(60.0, call("api/wallet/getWalletInfo", aliceToken, null, walletType).data!!.first().availableAmount, 1e-9)
        assertEquals(40.0, call("api/wallet/getWalletInfo", bobToken, null, walletType).data!!.first().availableAmount, 1e-9)
        val records = call("pay/trade/getTradeList", bobToken, JsonObject().apply { addProperty("page", 1); addProperty("pageSize", 10) },
            // the list type built explicitly, as Retrofit reads it from ApiService
            TypeToken.getParameterized(BaseResponse::class.java,
                TypeToken.getParameterized(BaseListResponse::class.java, RecordModel::class.java).type) as TypeToken<BaseResponse<BaseListResponse<RecordModel>>>)
        assertEquals(3, records.data!!.list.single().tradeType)

        val expired = call("api/user/getInfo", "Bearer not-a-token", JsonObject(), object : TypeToken<BaseResponse<UserInfoModel>>() {})
        assertEquals(10007, expired.code)
    }

    @Test
    fun socketHandshake() {
        val carol = register("carol@example.test", "Carol")
        val token = login("carol@example.test")
        val frames = LinkedBlockingQueue<String>()
        val socket = client.newWebSocket(Request.Builder().url(backend.socketUrl()).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.add(StubCipher.decrypt(text))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                frames.add("failure: $t")
            }
        })
        val first = gson.fromJson(frames.poll(10, TimeUnit.SECONDS), JsonObject::class.java)
        assertEquals("SRV_AUTH", first["type"].asString)

        val auth = JsonObject().apply {
            addProperty("type", "CLI_AUTH")
            add("data", JsonObject().apply { addProperty("id", carol.userId); addProperty("token", token); addProperty("platform", 1) })
        }
        socket.send(StubCipher.encrypt(auth.toString()))
        assertEquals("SRV_SUCCESS_AUTH", gson.fromJson(frames.poll(10, TimeUnit.SECONDS), JsonObject::class.java)["type"].asString)

        backend.api().credit(carol.userId, 1, 5.0) // a state change the user hears about
        val event = gson.fromJson(frames.poll(10, TimeUnit.SECONDS), JsonObject::class.java)
        assertEquals("PLATFORM_RECHARGE", event["type"].asString)
        val notice = gson.fromJson(event["data"].asString, JsonObject::class.java)
        assertNotNull(gson.fromJson(notice["msgJson"].asString, JsonObject::class.java)["amount"])
        socket.close(1000, null)
    }
}
