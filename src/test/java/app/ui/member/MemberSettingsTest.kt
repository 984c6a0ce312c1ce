package app.ui.member

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.safety.createSettingToggleAction
import app.safety.syncAlarmSettings
import app.state.copy
import app.support.StubSessionTest
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.AlarmViewModel
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel
import com.py.hquc.hiwallet.viewmodel.EditLoginPwdViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubApi

/** Member settings through their view models and tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberSettingsTest : StubSessionTest() {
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

    @Test
    fun changeLoginPasswordThenSignInWithTheNewOne() {
        stub.signIn("pwd@example.test", password = "oldpass12")
        val vm = EditLoginPwdViewModel()
        vm.updateState(vm.state.value.copy(originalPwd = "oldpass12", newPwd = "newpass34", newPwdConfirm = "newpass34"))
        assertTrue(vm.state.value.canSubmit)
        vm.submit()
        idleUntil { vm.state.value.editSuccess || vm.state.value.error.isShow }
        assertTrue(vm.state.value.editSuccess)

        assertEquals(StubApi.WRONG_PASSWORD, stub.login("pwd@example.test", "oldpass12")["code"].asInt)
        assertEquals(200, stub.login("pwd@example.test", "newpass34")["code"].asInt)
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

        stub.signIn("wrong@example.test", password = "oldpass12")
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
        stub.signIn("card@example.test", password = "cardpass1")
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
    fun alarmRingAndVibrationSwitchesAreKeptInAppPrefs() {
        val vm = AlarmViewModel()
        createSettingToggleAction(0, vm, mutableStateOf(vm.uiState.value))(false)
        assertFalse(AppPrefs.sharedPreferences.getBoolean("alarm", true))
        assertFalse(vm.uiState.value.alarmSwitch)

        // the ring and vibration switches are kept too, each on its own
        createSettingToggleAction(3, vm, mutableStateOf(vm.uiState.value))(true)
        createSettingToggleAction(4, vm, mutableStateOf(vm.uiState.value))(true)
        createSettingToggleAction(4, vm, mutableStateOf(vm.uiState.value))(false)

        val reopened = AlarmViewModel()
        syncAlarmSettings(reopened, mutableStateOf(reopened.uiState.value))
        assertFalse(reopened.uiState.value.alarmSwitch)
        assertTrue(reopened.uiState.value.ringSwitch)
        assertFalse(reopened.uiState.value.vibrationSwitch)
    }
}
