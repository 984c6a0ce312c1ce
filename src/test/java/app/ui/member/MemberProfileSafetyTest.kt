package app.ui.member

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.EditContactBlockHandler
import app.chat.OriginalPhoneCollector
import app.events.types.BiometricPromptEvent
import app.events.types.UiEvent
import app.rules.AppPrefs
import app.safety.BiometricSwitchHandler
import app.safety.BlockUiAction
import app.safety.loadBiometricModel
import app.safety.loadSafetyData
import app.safety.stateChangeEffect
import app.safety.toggleSelect
import app.state.EditContactUiState
import app.state.OriginalPhoneUiState
import app.state.copy
import app.support.AppScreens
import app.support.StubSessionTest
import app.support.appComposeRule
import app.viewmodel.tasks.EditPhoneSubmitCoroutine
import app.viewmodel.tasks.ForgetTradePwdSend
import app.viewmodel.tasks.ForgetTradePwdSubmitJob
import app.viewmodel.tasks.PhoneVerifyTask
import app.viewmodel.tasks.loadBlockList
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.MainActivity
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.EditPhoneRequest
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel
import com.py.hquc.hiwallet.viewmodel.EditTradePwdViewModel
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubs.backend.StubApi

/** Profile, trade password, safety switches and block list against the backend stand-in: through their view models, the quick login through the screens. */
@RunWith(RobolectricTestRunner::class)
class MemberProfileSafetyTest : StubSessionTest() {
    @Before
    fun setUp() = stub.pointApp()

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
        stub.signIn("nick@example.test", password = "pass1234")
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

    @get:Rule
    val compose = appComposeRule()

    @Test
    fun avatarPhotoIsUploadedThenShownInTheProfile() {
        stub.signIn("avatar@example.test", password = "pass1234")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions("android.permission.CAMERA")
        val photo = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 4, 5, 6)) }
        val app = AppScreens(compose)
        app.use { scenario ->
            app.tapIcon("profile")
            app.tapIcon("edit")
            app.tapIcon("ic_photo") // permission granted: the picker opens
            scenario.onActivity { shadowOf(it).apply { app.waitUntil { peekNextStartedActivityForResult() != null } }
                .run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) } }
            app.waitFor(hasContentDescription("ic_user"))
            app.tap(app.text(R.string.save))
            app.waitUntil { loadedProfile().stateFlow.value.userInfo.icon.startsWith(stub.backend.baseUrl() + "files/") }
        }
    }

    /** Gives the open fingerprint prompt a match, as its sensor would: through androidx.biometric's own framework callback. */
    private fun matchFingerprint(app: AppScreens, scenario: ActivityScenario<MainActivity>) {
        app.waitUntil {
            var shown = false
            scenario.onActivity { shown = it.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null }
            shown
        }
        scenario.onActivity {
            val prompt = ViewModelProvider(it)[androidx.biometric.BiometricViewModel::class.java]
            val provider = ReflectionHelpers.callInstanceMethod<Any>(prompt, "getAuthenticationCallbackProvider")
            ReflectionHelpers.callInstanceMethod<android.hardware.biometrics.BiometricPrompt.AuthenticationCallback>(provider, "getBiometricCallback")
                .onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        }
    }

    /**
     * 安全中心's 快捷登录 switch opens 设置快捷登录: a wrong login password fails, the right one and a fingerprint match
     * set it up; signed out, the login page's quick login and a match sign in again.
     */
    @Test
    @Config(qualifiers = "h800dp") // the login page's quick login below the fold of the default screen
    fun quickLoginIsSetUpFromTheSafetySwitchThenSignsIn() {
        val user = stub.signIn("quick-login@example.test", password = "pass1234")
        stub.api().reviewRealName(user.userId, true)
        val app = AppScreens(compose)
        app.use { scenario ->
            app.tapIcon("profile")
            app.tap(app.text(R.string.safety_label))
            app.waitFor(app.text(R.string.real_verify_already)) // the page holds the user whom the switch sets up
            // the switch: the clickable node right of its label, on the label's line
            app.waitFor(app.text(R.string.switch_quick_login))
            val label = compose.onAllNodes(hasText(app.text(R.string.switch_quick_login))).onFirst().fetchSemanticsNode().boundsInRoot
            val switch = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.left > label.right }
                .minBy { abs(it.boundsInRoot.center.y - label.center.y) }
            compose.onNode(SemanticsMatcher("the quick login switch") { it.id == switch.id }).performClick()
            app.waitFor(app.text(R.string.set_quick_login))
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("wrong99")
            app.tap(app.text(R.string.btn_submit))
            val failed = app.context.getString(R.string.setting_fail, "")
            app.waitFor(failed)
            app.tapLast(app.text(R.string.confirm))
            app.waitUntil { compose.onAllNodes(hasText(failed, substring = true)).fetchSemanticsNodes().isEmpty() }
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("pass1234")
            app.tapLast(app.text(R.string.btn_submit))
            matchFingerprint(app, scenario)
            app.waitFor(app.text(R.string.biometric_set_up_login_success))
            app.tapLast(app.text(R.string.confirm))

            app.waitFor(app.text(R.string.logout))
            app.tapLast(app.text(R.string.logout))
            app.tapLast(app.text(R.string.confirm))
            app.waitFor(app.text(R.string.login_now))
            app.tapLast(app.text(R.string.quick_login_hint))
            matchFingerprint(app, scenario)
            app.waitFor(app.text(R.string.order_detail_label))
        }
    }

    @Test
    fun changeTradePasswordThenTheOldOneIsRefusedAndResetByMail() {
        stub.signIn("trade@example.test", password = "pass1234")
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

        // forgotten: reset by the mailed code, then the new one works
        val reset = ForgetTradePwdViewModel()
        reset.uiState.update { it.copy(email = "trade@example.test", password = "222222", passwordConfirm = "222222") }
        runBlocking { ForgetTradePwdSend(reset) }
        assertTrue(reset.state.value.verifySuccess)
        reset.uiState.update { it.copy(verifyCode = stub.backend.lastEmailCode("trade@example.test")) }
        runBlocking { ForgetTradePwdSubmitJob(reset) }
        assertTrue(reset.state.value.submitSuccess)
        val after = EditTradePwdViewModel()
        after.updateState(after.state.value.copy(originalPwd = "222222", newPwd = "333333", newPwdConfirm = "333333"))
        after.editTradePwd()
        idleUntil { after.state.value.editSuccess || after.state.value.error.isShow }
        assertTrue(after.state.value.editSuccess)
    }

    @Test
    fun phoneIsBoundWithTheTextedCode() {
        stub.signIn("phone@example.test", password = "pass1234")
        val vm = EditPhoneViewModel()
        vm.mutableState.update { it.copy(request = EditPhoneRequest(phone = "12345")) }
        runBlocking { PhoneVerifyTask(vm)() }
        assertEquals(1026, vm.state.value.error.code) // not a phone number: no code is sent
        vm.mutableState.update { it.copy(error = ErrorModel(), request = EditPhoneRequest(phone = "13800138000")) }
        runBlocking { PhoneVerifyTask(vm)() }
        assertTrue(vm.state.value.verifySuccess)
        vm.mutableState.update { it.copy(request = it.request.copy(authCode = stub.backend.lastPhoneCode("13800138000"))) }
        runBlocking { EditPhoneSubmitCoroutine(vm) }
        assertTrue(vm.state.value.submitSuccess)
        val safety = SafetyViewModel()
        runBlocking { loadSafetyData(safety) }
        assertEquals("13800138000", safety.stateFlow.value.userInfo.phone)
    }

    @Test
    fun phoneChangeChecksTheBoundPhoneByCodeFirst() {
        val user = stub.signIn("rephone@example.test", password = "pass1234")
        stub.call("api/sso/genPhoneAuthCode?phone=13800138010")
        stub.call("api/user/verifiedPhone", user.tokenHead + user.token, JsonObject().apply {
            addProperty("phone", "13800138010")
            addProperty("authCode", stub.backend.lastPhoneCode("13800138010"))
        })

        // the bound phone (handed over by the phone page) gets a code; a wrong one is refused
        val original = OriginalPhoneViewModel()
        val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph("original_phone") { composable("original_phone") {}; composable("edit_phone") {} }
        }
        original.viewModelScope.launch { original.eventFlow.collectLatest(OriginalPhoneCollector(nav)) }
        original.updateState(original.stateFlow.value.copy(request = EditPhoneRequest(phone = "13800138010")))
        OriginalPhoneTimerAction(original, 0)()
        idleUntil { original.stateFlow.value.verifySuccess }
        val code = stub.backend.lastPhoneCode("13800138010")
        original.updateState(original.stateFlow.value.copy(request = original.stateFlow.value.request.copy(authCode = if (code == "000000") "000001" else "000000")))
        OriginalPhoneTimerAction(original, 1)()
        idleUntil { original.stateFlow.value.error.isShow }
        assertEquals("original_phone", nav.currentDestination?.route)
        OriginalPhoneResetAction(original, object : State<OriginalPhoneUiState> { override val value get() = original.stateFlow.value }, 0)()
        original.updateState(original.stateFlow.value.copy(request = original.stateFlow.value.request.copy(authCode = code)))
        assertTrue(original.stateFlow.value.canSubmit)
        OriginalPhoneTimerAction(original, 1)()
        idleUntil { nav.currentDestination?.route == "edit_phone" }
        assertEquals("edit_phone", nav.currentDestination?.route)

        // then the new phone is bound with its own code
        val edit = EditPhoneViewModel()
        edit.updatePhone("13900139020")
        edit.sendAuthCode()
        idleUntil { edit.state.value.verifySuccess }
        edit.updateAuthCode(stub.backend.lastPhoneCode("13900139020"))
        assertTrue(edit.state.value.canSubmit)
        edit.submit()
        idleUntil { edit.state.value.submitSuccess }
        val safety = SafetyViewModel()
        runBlocking { loadSafetyData(safety) }
        assertEquals("13900139020", safety.stateFlow.value.userInfo.phone)
    }

    @Test
    fun biometricTradeIsSwitchedOnWithTheTradePassword() {
        stub.signIn("bio@example.test", password = "pass1234")
        AppPrefs.putString("trade_password", "")
        val safety = SafetyViewModel()
        runBlocking { loadSafetyData(safety) }
        val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "safety") { composable("safety") {}; composable("biometric") {} }
        }
        val saved = SavedStateViewModel(SavedStateHandle())
        BiometricSwitchHandler(mutableStateOf(safety.stateFlow.value), saved, nav, safety, 1)(false)
        assertEquals("biometric", nav.currentDestination?.route)

        val vm = BiometricViewModel()
        loadBiometricModel(vm, saved)
        val events = mutableListOf<UiEvent>()
        vm.viewModelScope.launch { vm.eventFlow.collect { events += it } }
        // a wrong trade password is refused before any prompt
        vm.update(vm.state.value.copy(passwordText = "000000"))
        vm.submit(ApplicationProvider.getApplicationContext())
        idleUntil { vm.state.value.error.isShow }
        assertTrue(events.isEmpty())
        vm.dismissError()

        vm.update(vm.state.value.copy(passwordText = "123456"))
        vm.submit(ApplicationProvider.getApplicationContext())
        idleUntil { events.isNotEmpty() }
        val prompt = events.single() as BiometricPromptEvent
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        prompt.callback.onAuthenticationSucceeded(result)
        assertTrue(vm.state.value.showSuccess)
        assertEquals("123456", AppPrefs.getString("trade_password", ""))
    }

    @Test
    fun safetySwitchesFollowTheBiometricSetupAndTurnOff() {
        val userId = stub.signIn("safe@example.test", password = "pass1234").userId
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
    fun blockFromTheContactPageThenUnblockTheSelectedUser() {
        val otherId = stub.signIn("blocked@example.test", password = "pass1234").userId
        val blocker = stub.signIn("blocker@example.test", password = "pass1234")
        val token = blocker.tokenHead + blocker.token
        // blocked from the contact page: the block button asks, the confirmation blocks
        val contact = EditContactViewModel()
        contact.updateState(contact.state.value.copy(memberId = otherId))
        val contactState = object : State<EditContactUiState> { override val value get() = contact.state.value }
        EditContactBlockHandler(contact, contactState, 0)()
        assertTrue(contact.state.value.showBlock)
        EditContactBlockHandler(contact, contactState, 2)()
        idleUntil { contact.state.value.chatRecentModel.isBlockade == 1 }
        assertFalse(contact.state.value.showBlock)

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
        assertEquals(0, stub.call("api/blockade/tradeAccountList", token)["data"].asJsonArray.size())
    }
}
