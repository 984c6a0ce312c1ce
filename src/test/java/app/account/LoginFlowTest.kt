package app.account

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.biometric.BiometricPrompt
import app.events.types.LoginSuccessEvent
import app.events.types.RemainderEvent
import app.rules.AppPrefs
import app.state.copy
import app.support.StubSessionTest
import app.support.appComposeRule
import app.ui.member.LoginBiometricCallback
import app.viewmodel.tasks.AccountLockedLoad
import app.viewmodel.tasks.ForgetPasswordSubmit
import app.viewmodel.tasks.LoginRequest
import app.viewmodel.tasks.RegisterSubmitJob
import app.viewmodel.tasks.forgetPasswordContinuation
import app.viewmodel.tasks.registerContinuation
import app.viewmodel.tasks.submitAccountLocked
import com.py.hquc.hiwallet.MainActivity
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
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
import org.robolectric.util.ReflectionHelpers

/** Sign-in, sign-up, password reset and unlock through their view models' tasks against the backend stand-in. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : StubSessionTest() {
    @get:Rule
    val compose = appComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Before
    fun setUp() {
        stub.pointApp()
        AppPrefs.putString("token", "")
    }

    private fun loginViewModel(email: String, password: String, remember: Boolean) = LoginViewModel().apply {
        updateState(stateFlow.value.copy(email = email, password = password, accountRem = remember))
    }

    @Test
    fun signInStoresTokenAndRemembersEmail() = runBlocking {
        stub.register("login1@example.com", "nick")
        val viewModel = loginViewModel("login1@example.com", "secret1", true)
        assertTrue(viewModel.stateFlow.value.canLogin)
        viewModel.LoginRequest(false)
        val token = AppPrefs.getString("token", "")!!
        assertTrue(token.length > 10)
        assertEquals("login1@example.com", AppPrefs.getString("email_remember", ""))
        assertFalse(viewModel.stateFlow.value.isLoading)
    }

    @Test
    fun wrongPasswordReportsRemainingTries() = runBlocking {
        stub.register("login2@example.com", "nick")
        val viewModel = loginViewModel("login2@example.com", "wrong1", false)
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.first() }
        viewModel.LoginRequest(false)
        assertEquals(RemainderEvent(4), event.await())
        assertEquals("", AppPrefs.getString("token", ""))
    }

    @Test
    fun unknownAccountShowsError() = runBlocking {
        val viewModel = loginViewModel("nobody@example.com", "secret1", false)
        viewModel.LoginRequest(false)
        assertTrue(viewModel.stateFlow.value.error.isShow)
        assertEquals(10001, viewModel.stateFlow.value.error.code)
    }

    @Test
    fun registerWithTheMailedCodeSignsIn() = runBlocking {
        val email = "new@example.com"
        val viewModel = RegisterViewModel()
        viewModel.state.update {
            it.copy(nickname = "nick", email = email, password = "secret1", passwordConfirm = "secret1", tradePwd = "123456", tradePwdConfirm = "123456")
        }
        registerContinuation(viewModel)
        assertTrue(viewModel.stateFlow.value.verifySuccess)
        viewModel.state.update { it.copy(verifyCode = stub.backend.lastEmailCode(email)) }
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventsFlow.first() }
        RegisterSubmitJob(viewModel).run()
        assertEquals(LoginSuccessEvent, event.await())
        assertTrue(AppPrefs.getString("token", "")!!.length > 10)
        assertEquals(email, AppPrefs.getString("email_remember", ""))
    }

    /** From the start to the register page: a malformed email shows its hint once the focus leaves the field. */
    @Test
    fun aMalformedRegisterEmailShowsItsHint() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText(context.getString(R.string.login_title_text_register))
            compose.onNode(hasText(context.getString(R.string.login_title_text_register))).performClick()
            waitForText(context.getString(R.string.nickname_hint))
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[1].performTextInput("lin.qiao@")
            compose.waitForIdle()
            assertTrue(compose.onAllNodes(hasText(context.getString(R.string.email_format_not_correct))).fetchSemanticsNodes().isEmpty())
            fields[2].performClick()
            waitForText(context.getString(R.string.email_format_not_correct))
        }
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() = runBlocking {
        stub.register("forget@example.com", "nick")
        val viewModel = ForgetPasswordViewModel()
        viewModel.uiState.update { it.copy(email = "forget@example.com", password = "secret2", passwordConfirm = "secret2") }
        forgetPasswordContinuation(viewModel)
        viewModel.uiState.update { it.copy(verifyCode = "000000") }
        ForgetPasswordSubmit(viewModel)
        assertTrue(viewModel.state.value.error.isShow)
        viewModel.uiState.update { it.copy(verifyCode = stub.backend.lastEmailCode("forget@example.com")) }
        ForgetPasswordSubmit(viewModel)
        assertTrue(viewModel.state.value.submitSuccess)
        loginViewModel("forget@example.com", "secret2", false).LoginRequest(false)
        assertTrue(AppPrefs.getString("token", "")!!.length > 10)
    }

    @Test
    fun fiveWrongPasswordsLockTheAccountUntilItIsUnlockedByMail() = runBlocking {
        stub.register("locked@example.com", "nick")
        val viewModel = loginViewModel("locked@example.com", "wrong1", false)
        repeat(5) { viewModel.LoginRequest(false) }
        assertTrue(viewModel.stateFlow.value.lockAccount)

        val unlock = AccountLockedViewModel()
        unlock.uiState.update { it.copy(email = "locked@example.com") }
        AccountLockedLoad(unlock)
        unlock.uiState.update { it.copy(verifyCode = stub.backend.lastEmailCode("locked@example.com")) }
        unlock.submitAccountLocked()
        assertTrue(unlock.state.value.unlockSuccess)
        loginViewModel("locked@example.com", "secret1", false).LoginRequest(false)
        assertTrue(AppPrefs.getString("token", "")!!.length > 10)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Quick login: the biometric prompt signs in with the stored login password; a stale one is forgotten. */
    @Test
    fun biometricLoginUsesTheStoredPasswordAndForgetsAStaleOne() {
        stub.register("quick@example.com", "nick")
        val result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
            ReflectionHelpers.ClassParameter.from(BiometricPrompt.CryptoObject::class.java, null),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        AppPrefs.putString("email", "quick@example.com")
        AppPrefs.putInt("biometric_login_user_id", 1)
        AppPrefs.putString("login_password", "stale1")
        LoginBiometricCallback(LoginViewModel()).onAuthenticationSucceeded(result)
        idleUntil { AppPrefs.getString("login_password", "") == "" }
        assertEquals(0, AppPrefs.getInt("biometric_login_user_id", -1))
        assertEquals("", AppPrefs.getString("email", ""))
        assertEquals("", AppPrefs.getString("token", ""))

        AppPrefs.putString("email", "quick@example.com")
        AppPrefs.putString("login_password", "secret1")
        LoginBiometricCallback(LoginViewModel()).onAuthenticationSucceeded(result)
        idleUntil { AppPrefs.getString("token", "")!!.isNotEmpty() }
        assertTrue(AppPrefs.getString("token", "")!!.length > 10)
    }
}
