package app.main

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.state.copy
import app.viewmodel.tasks.RecordFilterLoader
import app.viewmodel.tasks.RecordLoadCoroutine
import app.viewmodel.tasks.homeLoadContinuation2
import app.viewmodel.tasks.loadUserInfo
import app.viewmodel.tasks.userInfoLoader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.RecordFilterModel
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.HomeViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/** The main area's jobs against the backend stand-in: home wallets, profile and main user info, the record list. */
@RunWith(RobolectricTestRunner::class)
class MainAreaTest {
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

    private val gson = Gson()

    @Before
    fun setUp() {
        AppPrefs.init(ApplicationProvider.getApplicationContext())
        AppPrefs.putString("speed_domain", backend.domain())
    }

    private fun <T> call(path: String, body: JsonObject?, type: TypeToken<BaseResponse<T>>): BaseResponse<T> {
        val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use { return gson.fromJson(it.body!!.string(), type.type) }
    }

    /** Registers and signs in through the stand-in's API, then stores the token and user id as the app does. */
    private fun signIn(email: String): Int {
        call("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null, object : TypeToken<BaseResponse<String>>() {})
        val register = JsonObject().apply {
            addProperty("nickname", "Nick")
            addProperty("email", email)
            addProperty("password", "secret1")
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        }
        call("api/sso/register", register, object : TypeToken<BaseResponse<LoginInfoModel>>() {})
        val login = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", "secret1")
            addProperty("isBiometric", false)
        }
        val info = call("api/sso/login", login, object : TypeToken<BaseResponse<LoginInfoModel>>() {}).data!!
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
        return info.userId
    }

    @Test
    fun homeProfileAndMainLoadTheSignedInUser() = runBlocking {
        val userId = signIn("home@example.test")
        backend.api().credit(userId, 1, 25.0)

        val home = HomeViewModel()
        homeLoadContinuation2(home)
        val wallet = home.stateFlow.value.walletList!!.single() as WalletModel
        assertEquals(25.0, wallet.availableAmount, 1e-9)

        val profile = ProfileViewModel()
        profile.loadUserInfo(false, "")
        assertEquals("home@example.test", profile.stateFlow.value.userInfo.email)

        val main = MainViewModel()
        userInfoLoader(main, false, "")
        assertEquals(userId, main.state.value.userInfo.id)
    }

    @Test
    fun recordListFollowsTheTradeTypeFilter() {
        val userId = signIn("record@example.test")
        backend.api().credit(userId, 1, 10.0)
        val model = RecordViewModel()
        runBlocking {
            RecordFilterLoader(model, ApplicationProvider.getApplicationContext()).load()
            RecordLoadCoroutine(model, null)
        }
        val filters = model.stateFlow.value.recordFilterList.map { (it as RecordFilterModel).status }
        assertEquals(listOf(99, 3, 4, 1, 2, 5, 6, 11, 12), filters)
        assertEquals(1, model.stateFlow.value.walletInfo.currencyType)

        // The platform credit is a system record (5); "transfer in" (3) has none
        loadFirstPage(model, filters.indexOf(5))
        val records = model.stateFlow.value.recordsList.map { it as RecordModel }
        assertEquals(listOf(5), records.map { it.tradeType })
        assertEquals(10.0, records.single().changeAmount, 1e-9)

        loadFirstPage(model, filters.indexOf(3))
        assertTrue(model.stateFlow.value.recordsList.isEmpty())
    }

    private fun loadFirstPage(model: RecordViewModel, statusIndex: Int) {
        val state = model.stateFlow.value
        model.updateState(state.copy(isLoading = true, filterModel = state.filterModel.copy(statusIndex = statusIndex)))
        model.loadRecords(true)
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (model.stateFlow.value.isLoading && System.currentTimeMillis() < deadline)
    }
}
