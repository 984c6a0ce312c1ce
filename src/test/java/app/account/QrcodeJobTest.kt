package app.account

import account.dismissError
import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.state.copy
import app.viewmodel.tasks.qrcodeGenerateJob
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** The QrcodeScreen's job: the signed-in user's wallet addresses, one QR code each, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class QrcodeJobTest {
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

    private fun <T> call(path: String, body: JsonObject?, type: TypeToken<BaseResponse<T>>): BaseResponse<T> {
        val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use { return Gson().fromJson(it.body!!.string(), type.type) }
    }

    @Test
    fun loadsEveryWalletWithItsQrcode() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppPrefs.init(context)
        AppPrefs.putString("speed_domain", backend.domain())
        val email = "qrcode@example.com"
        call("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null, object : TypeToken<BaseResponse<String>>() {})
        val body = JsonObject().apply {
            addProperty("nickname", "qrcode")
            addProperty("email", email)
            addProperty("password", "secret1")
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        }
        val info = call("api/sso/register", body, object : TypeToken<BaseResponse<LoginInfoModel>>() {}).data!!
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)

        val viewModel = QrcodeViewModel()
        runBlocking { qrcodeGenerateJob(viewModel, context) }
        @Suppress("UNCHECKED_CAST")
        val wallets = viewModel.stateFlow.value.walletList as List<WalletAccountModel>
        assertTrue(wallets.isNotEmpty())
        assertEquals(wallets.count { it.account.isNotBlank() }, viewModel.stateFlow.value.qrcodeList.size)

        viewModel.updateState(viewModel.stateFlow.value.copy(error = ErrorModel(true, 1005)))
        viewModel.dismissError()
        assertFalse(viewModel.stateFlow.value.error.isShow)
    }
}
