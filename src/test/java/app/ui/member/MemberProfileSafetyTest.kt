package app.ui.member

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.safety.BiometricSwitchHandler
import app.safety.loadSafetyData
import app.safety.stateChangeEffect
import app.safety.toggleSelect
import app.safety.BlockUiAction
import app.state.copy
import app.viewmodel.tasks.loadBlockList
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import com.py.hquc.hiwallet.viewmodel.EditTradePwdViewModel
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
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

/** Profile, trade password, safety switches and block list through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberProfileSafetyTest {
    companion object {
        private lateinit var backend: StubBackend
        // built after the stand-in's trust store is installed
        private val client by lazy { OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build() }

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
        AppPrefs.getString("token", "")?.let { if (it.isNotEmpty()) builder.header("Authorization", it) }
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use {
            return gson.fromJson(it.body!!.string(), JsonObject::class.java)
        }
    }

    /** registers [email] with the code the stand-in mailed, signs in as the app does and returns the user id */
    private fun signUpAndIn(email: String, password: String = "pass1234"): Int {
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
        val login = call("api/sso/login", JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("isBiometric", false)
        })
        val info = gson.fromJson(login["data"], LoginInfoModel::class.java)
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
        return info.userId
    }

    /** runs the main looper (viewModelScope) until [done] or a timeout */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun loadedProfile(): EditUserInfoViewModel {
        val vm = EditUserInfoViewModel()
        runBlocking { EditUserInfoLauncher(vm).invoke(this) }
        idleUntil { vm.stateFlow.value.userInfo.email.isNotEmpty() }
        return vm
    }

    @Test
    fun editNicknameThenReadItBack() {
        signUpAndIn("nick@example.test")
        val vm = loadedProfile()
        assertEquals("nick", vm.stateFlow.value.userInfo.nickname)

        // a blank nickname can't be saved
        vm.updateState(vm.stateFlow.value.copy(userInfo = vm.stateFlow.value.userInfo.copy(nickname = " ")))
        assertFalse(vm.stateFlow.value.canSave)
        vm.updateState(vm.stateFlow.value.copy(userInfo = vm.stateFlow.value.userInfo.copy(nickname = "Renamed")))
        assertTrue(vm.stateFlow.value.canSave)
        NextButtonAction(vm, 1)()
        idleUntil { loadedProfile().stateFlow.value.userInfo.nickname == "Renamed" }
        assertEquals("Renamed", loadedProfile().stateFlow.value.userInfo.nickname)
        assertFalse(vm.stateFlow.value.error.isShow)
    }

    @Test
    fun changeTradePasswordThenTheOldOneIsRefused() {
        signUpAndIn("trade@example.test")
        val vm = EditTradePwdViewModel()
        // six digits, confirmation equal to the new password
        vm.updateState(vm.state.value.copy(originalPwd = "123456", newPwd = "654321", newPwdConfirm = "654320"))
        assertFalse(vm.state.value.canSubmit)
        vm.updateState(vm.state.value.copy(newPwd = "65432a", newPwdConfirm = "65432a"))
        assertFalse(vm.state.value.canSubmit)
        vm.updateState(vm.state.value.copy(newPwd = "654321", newPwdConfirm = "654321"))
        assertTrue(vm.state.value.canSubmit)
        vm.editTradePwd()
        idleUntil { vm.state.value.editSuccess || vm.state.value.error.isShow }
        assertTrue(vm.state.value.editSuccess)

        // the old trade password no longer works
        val again = EditTradePwdViewModel()
        again.updateState(again.state.value.copy(originalPwd = "123456", newPwd = "111111", newPwdConfirm = "111111"))
        again.editTradePwd()
        idleUntil { again.state.value.editSuccess || again.state.value.error.isShow }
        assertEquals(StubApi.WRONG_TRADE_PASSWORD, again.state.value.error.code)
    }

    @Test
    fun safetySwitchesFollowTheBiometricSetupAndTurnOff() {
        val userId = signUpAndIn("safe@example.test")
        AppPrefs.putInt("biometric_login_user_id", userId)
        AppPrefs.putString("trade_password", "123456")
        val vm = SafetyViewModel()
        runBlocking { loadSafetyData(vm) }
        assertEquals("safe@example.test", vm.stateFlow.value.userInfo.email)
        stateChangeEffect(vm.stateFlow.value, vm)
        assertTrue(vm.stateFlow.value.isBiometricLogin)
        assertTrue(vm.stateFlow.value.isBiometricTrade)

        // turning the sign-in switch off forgets the biometric sign-in and trade
        val state = mutableStateOf(vm.stateFlow.value)
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        BiometricSwitchHandler(state, SavedStateViewModel(SavedStateHandle()), nav, vm, 0)(true)
        assertFalse(vm.stateFlow.value.isBiometricLogin)
        assertFalse(vm.stateFlow.value.isBiometricTrade)
        assertEquals(0, AppPrefs.getInt("biometric_login_user_id", -1))
        assertEquals("", AppPrefs.getString("trade_password", "x"))
    }

    @Test
    fun unblockTheSelectedUser() {
        val otherId = signUpAndIn("blocked@example.test")
        signUpAndIn("blocker@example.test")
        assertEquals(200, call("api/blockade/insertBlockade", JsonObject().apply { addProperty("blockadeId", otherId) })["code"].asInt)

        val vm = BlockViewModel()
        runBlocking { vm.loadBlockList() }
        val blocked = vm.state.value.blockList.single() as BlockadeModel
        assertEquals("blocked", blocked.nickname)

        vm.onAction(BlockUiAction.Edit)
        vm.toggleSelect(blocked)
        assertTrue(vm.state.value.selectMap.containsKey(otherId))
        vm.onAction(BlockUiAction.Delete)
        idleUntil { vm.state.value.blockList.isEmpty() }
        assertTrue(vm.state.value.blockList.isEmpty())
        assertEquals(0, call("api/blockade/tradeAccountList", null)["data"].asJsonArray.size())
    }
}
