package app.ui.member

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.events.types.OrderConfirmEvent
import app.state.copy
import app.support.AppScreens
import app.support.StubSessionTest
import app.support.appComposeRule
import app.viewmodel.tasks.OfflineDepositLoader
import app.viewmodel.tasks.OfflineDepositSubmitJob
import app.viewmodel.tasks.ThirdPaymentUploadContinuation
import app.viewmodel.tasks.loadNotices
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.BankCardManagerViewModel
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel
import com.py.hquc.hiwallet.viewmodel.PaymentSettingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import com.qiyi.hiwallet.R
import java.io.File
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

/** Bank card editing, the add-card rules and the payment settings, through the screens' own handlers. */
@RunWith(RobolectricTestRunner::class)
class BankCardPaymentScreensTest : StubSessionTest() {
    private val gson = Gson()

    @Before
    fun setUp() = stub.pointApp()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** the signed-in user's cards as the backend holds them */
    private fun cards(): List<BankCardModel> = runBlocking { AccountRepository().fetchAppConfig().data ?: emptyList() }

    @Test
    fun editRemarkOfACardThenDeleteIt() {
        stub.signIn("edit-card@example.test", password = "cardpass1")
        val add = AddBankCardViewModel()
        add.updateState(add.uiState.value.copy(request = add.uiState.value.request.copy(
            accountName = "Card Holder", bankName = "Bank A", bankBranch = "Main", bankAccount = "6222000033334444")))
        runBlocking { add.addAct() }
        val card = cards().single()

        // the manager list hands the card to the edit screen through the saved state
        val saved = SavedStateViewModel(SavedStateHandle())
        saved.saveValue("edit_bank_card", gson.toJson(card))
        val edit = EditBankCardViewModel()
        runBlocking { EditBankCardLoader(saved, edit, mutableStateOf(edit.state.value), null).invokeSuspend(Unit) }
        assertEquals("6222000033334444", edit.state.value.bankCardModel.bankAccount)

        edit.updateState(edit.state.value.copy(bankCardModel = edit.state.value.bankCardModel.copy(remark = "salary")))
        assertTrue(edit.state.value.canSave)
        BankCardSubmitAction(0, edit)()
        idleUntil { edit.state.value.editBankCardSuccess || edit.state.value.error.isShow }
        assertTrue(edit.state.value.editBankCardSuccess)
        assertEquals("salary", cards().single().remark)

        BankCardSubmitAction(1, edit)()
        idleUntil { cards().isEmpty() }
        assertTrue(cards().isEmpty())
    }

    private fun addCard(number: String, name: String = "Card Holder") {
        val add = AddBankCardViewModel()
        add.updateState(add.uiState.value.copy(request = add.uiState.value.request.copy(
            accountName = name, bankName = "Bank A", bankBranch = "Main", bankAccount = number)))
        runBlocking { add.addAct() }
    }

    @Test
    fun cardNumberIsRequiredAndTheDraggedOrderIsKept() {
        stub.signIn("sort-card@example.test", password = "cardpass2")
        val add = AddBankCardViewModel()
        add.updateState(add.uiState.value.copy(request = add.uiState.value.request.copy(
            accountName = "Card Holder", bankName = "Bank A", bankAccount = " ")))
        assertFalse(add.uiState.value.canSubmit)
        addCard("6222000055550001")
        addCard("6222000055550002")
        addCard("6222000055550003")

        val manager = BankCardManagerViewModel()
        manager.loadBankCardList()
        idleUntil { manager.uiState.value.bankCardList.size == 3 }
        manager.moveCard(manager.uiState.value.bankCardList.map { it as BankCardModel }, 2, 0)
        val order = listOf("6222000055550003", "6222000055550001", "6222000055550002")
        assertEquals(order, manager.uiState.value.bankCardList.map { (it as BankCardModel).bankAccount })
        idleUntil { cards().map { it.bankAccount } == order }
        assertEquals(order, cards().map { it.bankAccount })
    }

    @Test
    fun offlineDepositTakesTheChosenCard() {
        stub.signIn("offline@example.test", password = "cardpass3")
        addCard("6222000066660001")
        addCard("6222000066660002")

        val vm = OfflineDepositViewModel()
        runBlocking { OfflineDepositLoader(vm) }
        assertEquals(2, vm.stateFlow.value.bankCardList.size)
        assertEquals(0, vm.stateFlow.value.selectCard.id) // none was chosen yet
        val events = mutableListOf<Any>()
        vm.viewModelScope.launch { vm.eventFlow.collect { events += it!! } }
        vm.state.value = vm.stateFlow.value.copy(selectCard = vm.stateFlow.value.bankCardList[1] as BankCardModel)
        vm.viewModelScope.launch { OfflineDepositSubmitJob(vm)() }
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf<Any>(OrderConfirmEvent), events)

        val offline = runBlocking { vm.loadNotices() }.data as List<*>
        assertEquals("6222000066660002", (offline.single() as BankCardModel).bankAccount)
        val reopened = OfflineDepositViewModel()
        runBlocking { OfflineDepositLoader(reopened) }
        assertEquals("6222000066660002", reopened.stateFlow.value.selectCard.bankAccount)
    }

    @Test
    fun blankRemarkIsRefusedBeforeAnyRequest() {
        val edit = EditBankCardViewModel()
        edit.updateState(edit.state.value.copy(bankCardModel = BankCardModel(id = 1, remark = " ")))
        assertFalse(edit.state.value.error.isShow)
        BankCardSubmitAction(0, edit)()
        assertTrue(edit.state.value.error.isShow)
        assertEquals(1016, edit.state.value.error.code)
        EditBankCardAction(edit, mutableStateOf(edit.state.value), 2)()
        assertFalse(edit.state.value.error.isShow)
    }

    @Test
    fun bankNameSearchAndUnknownBankNeedsConfirmation() {
        val add = AddBankCardViewModel()
        add.updateState(add.uiState.value.copy(bankCodeList = listOf("Bank A", "Bank B", "City Bank")))
        val state = mutableStateOf(add.uiState.value)
        AddBankCardFieldUpdater(add, state, 3)("Bank")
        assertEquals(listOf("Bank A", "Bank B", "City Bank"), add.uiState.value.searchBankList)
        assertTrue(add.uiState.value.showSpinner)

        add.updateState(add.uiState.value.copy(request = add.uiState.value.request.copy(
            accountName = "Holder", bankName = "Unknown Bank", bankAccount = "1")))
        probeChain(add)
        assertTrue(add.uiState.value.confirmBankWarning)
        assertFalse(add.uiState.value.addBankCardSuccess)
    }

    @Test
    fun alipaySettingIsSavedAndListedInPaymentSettings() {
        stub.signIn("alipay@example.test", password = "paypass12")
        val third = ThirdPaymentSettingViewModel()
        third.updateState(third.uiState.value.copy(model = PaymentSettingModel(payType = 2)))
        third.sendEvent(ThirdPaymentSettingIntent.UpdatePaymentFiled(third.uiState.value, "pay@example.test", 0))
        third.sendEvent(ThirdPaymentSettingIntent.UpdatePaymentFiled(third.uiState.value, true, 1))
        assertEquals("pay@example.test", third.uiState.value.model.payAccount)

        // the screen's observer closes it once the setting is saved
        var back = false
        third.viewModelScope.launch { third.startObserver { back = it == ThirdPaymentSettingEffect.BackEvent } }
        third.sendEvent(ThirdPaymentSettingIntent.NextButton)
        idleUntil { back }
        assertTrue(back)

        val settings = PaymentSettingViewModel()
        PaymentSettingLoadCoroutine(settings).run()
        idleUntil { settings.stateFlow.value.list.isNotEmpty() }
        val alipay = settings.stateFlow.value.list.map { gson.fromJson(gson.toJson(it), PaymentSettingModel::class.java) }
            .single { it.payType == 2 }
        assertTrue(alipay.payStatus)
    }

    @Test
    fun wechatQrcodePhotoIsUploadedAndSaved() {
        stub.signIn("wechat@example.test", password = "paypass34")
        val third = ThirdPaymentSettingViewModel()
        third.updateState(third.uiState.value.copy(model = PaymentSettingModel(payType = 3, payStatus = true)))
        val photo = File.createTempFile("qrcode", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        runBlocking {
            ThirdPaymentUploadContinuation.mediaUploadAction(MediaModel(file = photo, mimeType = "image/jpeg", uploadType = 1), third)
        }
        val qrcode = third.uiState.value.model.qrcode
        assertTrue(qrcode.isNotBlank())

        third.sendEvent(ThirdPaymentSettingIntent.NextButton)
        val settings = PaymentSettingViewModel()
        idleUntil {
            PaymentSettingLoadCoroutine(settings).run()
            shadowOf(Looper.getMainLooper()).idle()
            settings.stateFlow.value.list.any { gson.fromJson(gson.toJson(it), PaymentSettingModel::class.java).qrcode == qrcode }
        }
        val wechat = settings.stateFlow.value.list.map { gson.fromJson(gson.toJson(it), PaymentSettingModel::class.java) }
            .single { it.payType == 3 }
        assertEquals(qrcode, wechat.qrcode)
    }

    @get:Rule
    val compose = appComposeRule()

    @Test
    @Config(qualifiers = "h800dp") // the form's submit below the fold of the default screen
    fun aVerifiedUserAddsABankCardFromThePaymentSettingsInTheirRealName() {
        val user = stub.signIn("first-card@example.test", password = "cardpass9")
        stub.call("api/user/verifiedData", user.tokenHead + user.token, JsonObject().apply { addProperty("realName", "Card Holder") })
        stub.api().reviewRealName(user.userId, true)
        val app = AppScreens(compose)
        app.use { scenario ->
            app.tapIcon("profile")
            app.tap(app.text(R.string.payment_setting))
            // every pay type is listed, none set yet: the bank card comes first
            app.waitFor(app.text(R.string.offline_account_title))
            assertEquals(4, compose.onAllNodes(hasText(app.text(R.string.no_setting))).fetchSemanticsNodes().size)
            app.tap(app.text(R.string.no_setting))
            app.waitFor(app.text(R.string.bank_card_manager))
            app.tapIcon("right_icon")
            app.waitFor(app.text(R.string.add_bank_card_label))
            app.waitFor("Card Holder") // the holder's name is the user's real name
            val fields = compose.onAllNodes(hasSetTextAction())
            listOf("Bank A", "Main", "6222000077770001").forEachIndexed { i, text -> fields[i + 1].performTextInput(text) }
            app.tap(app.text(R.string.btn_submit))
            app.waitUntil {
                listOf(R.string.bank_name_confirm_hint, R.string.add_bank_card_completed)
                    .any { compose.onAllNodes(hasText(app.text(it))).fetchSemanticsNodes().isNotEmpty() }
            }
            if (compose.onAllNodes(hasText(app.text(R.string.bank_name_confirm_hint))).fetchSemanticsNodes().isNotEmpty()) {
                app.tap(app.text(R.string.confirm), last = true)
            }
            app.waitFor(app.text(R.string.add_bank_card_completed))
            app.tap(app.text(R.string.confirm), last = true)
            app.waitFor(app.text(R.string.bank_card_manager))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            app.waitFor("Bank A(Main)")
        }
        assertEquals(listOf("Card Holder" to "6222000077770001"), cards().map { it.accountName to it.bankAccount })
    }
}
