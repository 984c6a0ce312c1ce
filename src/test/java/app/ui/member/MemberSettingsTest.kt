package app.ui.member

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.safety.createSettingToggleAction
import app.safety.syncAlarmSettings
import app.state.copy
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.AlarmViewModel
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel
import com.py.hquc.hiwallet.viewmodel.EditLoginPwdViewModel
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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubApi
import stubs.backend.StubBackend

/** Member settings through their view models and tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberSettingsTest {
    companion object {
        private lateinit var backend: StubBackend
        private val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS)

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

    private fun call(path: String, body: JsonObject?): JsonObject {
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.build().newCall(builder.build()).execute().use {
            return gson.fromJson(it.body!!.string(), JsonObject::class.java)
        }
    }

    private fun login(email: String, password: String) = call("api/sso/login", JsonObject().apply {
        addProperty("email", email)
        addProperty("password", password)
        addProperty("isBiometric", false)
    })

    /** registers [email] with the code the stand-in mailed and keeps its sign-in as the app does */
    private fun signUpAndIn(email: String, password: String) {
        call("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null)
        val registered = call("api/sso/register", JsonObject().apply {
            addProperty("nickname", email.substringBefore('@'))
            addProperty("email", email)
            addProperty("password", password)
            addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        })
        assertEquals(200, registered["code"].asInt)
        val info = gson.fromJson(login(email, password)["data"], LoginInfoModel::class.java)
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
    }

    /** runs the main looper (viewModelScope) until [done] or a timeout */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun changeLoginPasswordThenSignInWithTheNewOne() {
        signUpAndIn("pwd@example.test", "oldpass12")
        val vm = EditLoginPwdViewModel()
        vm.updateState(vm.state.value.copy(originalPwd = "oldpass12", newPwd = "newpass34", newPwdConfirm = "newpass34"))
        assertTrue(vm.state.value.canSubmit)
        vm.submit()
        idleUntil { vm.state.value.editSuccess || vm.state.value.error.isShow }
        assertTrue(vm.state.value.editSuccess)

        assertEquals(StubApi.WRONG_PASSWORD, login("pwd@example.test", "oldpass12")["code"].asInt)
        assertEquals(200, login("pwd@example.test", "newpass34")["code"].asInt)
    }

    @Test
    fun passwordRulesAndWrongOriginalPassword() {
        val vm = EditLoginPwdViewModel()
        // confirmation differs from the new password
        vm.updateState(vm.state.value.copy(originalPwd = "oldpass12", newPwd = "newpass34", newPwdConfirm = "newpass35"))
        assertFalse(vm.state.value.canSubmit)
        // letters only: not a sign-in password
        vm.updateState(vm.state.value.copy(newPwd = "abcdefgh", newPwdConfirm = "abcdefgh"))
        assertFalse(vm.state.value.canSubmit)

        signUpAndIn("wrong@example.test", "oldpass12")
        vm.updateState(vm.state.value.copy(originalPwd = "notmine12", newPwd = "newpass34", newPwdConfirm = "newpass34"))
        vm.submit()
        idleUntil { vm.state.value.editSuccess || vm.state.value.error.isShow }
        assertFalse(vm.state.value.editSuccess)
        assertTrue(vm.state.value.error.isShow)
        vm.dismissError()
        assertFalse(vm.state.value.error.isShow)
    }

    @Test
    fun addBankCardThenReadItBack() {
        signUpAndIn("card@example.test", "cardpass1")
        val add = AddBankCardViewModel()
        add.updateState(add.uiState.value.copy(request = add.uiState.value.request.copy(
            accountName = "Card Holder", bankName = "Bank A", bankBranch = "Main", bankAccount = "6222000011112222")))
        assertTrue(add.uiState.value.canSubmit)
        runBlocking { add.addAct() }
        assertTrue(add.uiState.value.addBankCardSuccess)

        val manager = BankCardManagerViewModel()
        manager.loadBankCardList()
        idleUntil { manager.uiState.value.bankCardList.isNotEmpty() }
        val card = manager.uiState.value.bankCardList.single() as BankCardModel
        assertEquals("6222000011112222", card.bankAccount)
        assertEquals("Card Holder", card.accountName)
    }

    @Test
    fun alarmToggleIsKeptInAppPrefs() {
        val vm = AlarmViewModel()
        val state = mutableStateOf(vm.uiState.value)
        createSettingToggleAction(0, vm, state)(false)
        assertFalse(AppPrefs.sharedPreferences.getBoolean("alarm", true))
        assertFalse(vm.uiState.value.alarmSwitch)

        val reopened = AlarmViewModel()
        syncAlarmSettings(reopened, mutableStateOf(reopened.uiState.value))
        assertFalse(reopened.uiState.value.alarmSwitch)
    }
}
