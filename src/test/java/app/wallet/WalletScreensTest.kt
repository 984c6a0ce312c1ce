package app.wallet

import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.state.SelectCurrencyTypeUiState
import app.state.copy
import app.viewmodel.tasks.SelectCurrencyTypeFetch
import app.viewmodel.tasks.submitAdd
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.SelectCurrencyTypeViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** The currency choice and the add-saved-account page, through their view models and tasks, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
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

    @Before
    fun setUp() {
        AppPrefs.init(ApplicationProvider.getApplicationContext())
        AppPrefs.putString("speed_domain", backend.domain())
    }

    private fun post(path: String, body: String): String = OkHttpClient().newCall(
        Request.Builder().url(backend.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    /** registers through the stand-in's API and signs the app in as that user */
    private fun signUp(email: String) {
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true").build()).execute().close()
        val body = JsonObject().apply {
            addProperty("nickname", "N"); addProperty("email", email); addProperty("password", "secret1")
            addProperty("tradePassword", "123456"); addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        }
        val info = Gson().fromJson(Gson().fromJson(post("api/sso/register", body.toString()), JsonObject::class.java).get("data"), LoginInfoModel::class.java)
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
    }

    @Test
    fun currencyChoiceLoadsTheListAndKeepsTitleAndRoute() {
        backend.api().currencies.put(2, "CNYT")
        val vm = SelectCurrencyTypeViewModel()
        vm.state.value = SelectCurrencyTypeUiState(vm.state.value.error, "Buy", "buy_currency", emptyList<Any>())

        runBlocking { SelectCurrencyTypeFetch(vm) }

        val state = vm.stateFlow.value
        assertEquals("Buy", state.title)
        assertEquals("buy_currency", state.nextRoute)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(1, 2), (state.currencyList as List<CurrencyModel>).map { it.code })
    }

    @Test
    fun savedAccountAddShowsDoneAndABlankAccountIsRefused() {
        signUp("frank.add@example.test")
        val vm = CUsedAddViewModel()
        vm.updateState(vm.state.value.copy(model = CUsedAccountModel(currencyType = 1, tradeMemberAccount = "EXT-123", remark = "shop")))
        assertTrue(vm.state.value.canSubmit)
        runBlocking { vm.submitAdd() }
        assertTrue(vm.state.value.showAddSuccess)

        val blank = CUsedAddViewModel()
        assertFalse(blank.state.value.canSubmit)
        runBlocking { blank.submitAdd() }
        assertFalse(blank.state.value.showAddSuccess)
        assertTrue(blank.state.value.error.isShow)
    }
}
