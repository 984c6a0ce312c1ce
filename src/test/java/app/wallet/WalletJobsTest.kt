package app.wallet

import app.api.AccountRepository
import app.events.types.CertificationEvent
import app.state.copy
import app.support.StubSessionTest
import app.viewmodel.tasks.cUsedAddSubmitJob
import app.viewmodel.tasks.cUsedEditLoadTask
import app.viewmodel.tasks.cUsedEditTask
import app.viewmodel.tasks.executeTransferSubmit
import app.viewmodel.tasks.loadData
import app.viewmodel.tasks.transferOutContinuation
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet jobs through the app's own view models and tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest : StubSessionTest() {
    @Before
    fun setUp() = stub.pointApp()

    private fun walletAccount(currencyType: Int): String = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (AccountRepository().fetchCurrencyRates().data as List<WalletAccountModel>).first { it.currencyType == currencyType }.account
    }

    private fun available(currencyType: Int): Double = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (AccountRepository().fetchMyQrcode().data as List<WalletModel>).first { it.currencyType == currencyType }.availableAmount
    }

    @Test
    fun transferOutShowsItsFeeAndMovesBothBalances() {
        val bob = stub.signedIn(stub.register("bob.wallet@example.test", "Bob"))
        val bobAccount = walletAccount(1)
        val alice = stub.signedIn(stub.register("alice.wallet@example.test", "Alice"))
        stub.api().credit(alice.userId, 1, 100.0)

        val vm = TransferOutViewModel()
        vm.updateState(vm.state.value.copy(type = 1, currencyType = 1, tradeAccount = bobAccount, amountText = "40"))
        assertEquals(true, vm.state.value.canNext)
        stub.api().transferFeeRate = 0.01
        runBlocking {
            vm.executeTransferSubmit(false) // the fee step: keeps the request to confirm
            val request = vm.state.value.transferOutRequest
            assertEquals(40.0, request.amount, 1e-9)
            assertEquals("0.40" to "40.40", vm.state.value.feeText to vm.state.value.totalAmountText)
            transferOutContinuation(request.copy(tradePassword = "654321"), vm, false)
            assertEquals(10020, vm.state.value.error.code)
            transferOutContinuation(request.copy(tradePassword = "123456"), vm, false)
        }
        stub.api().transferFeeRate = 0.0
        assertEquals(bobAccount, vm.state.value.transferModel.tradeMemberAccount)
        assertEquals(59.6, available(1), 1e-9)
        stub.signedIn(bob)
        assertEquals(40.0, available(1), 1e-9)
    }

    @Test
    fun refusedTransfersMoveNothing() {
        stub.signedIn(stub.register("gina.wallet@example.test", "Gina"))
        val ginaAccount = walletAccount(1)
        val carol = stub.signedIn(stub.register("carol.wallet@example.test", "Carol"))
        stub.api().credit(carol.userId, 1, 10.0)
        val vm = TransferOutViewModel()
        // a trade password of the wrong form is refused before the server
        runBlocking { transferOutContinuation(com.py.hquc.hiwallet.model.TransferOutRequest(amount = 1.0, tradePassword = "12ab"), vm, false) }
        assertEquals(10012, vm.state.value.error.code)
        // an amount above the balance: the server's refusal is shown and no transfer is done
        vm.updateState(vm.state.value.copy(type = 1, currencyType = 1, tradeAccount = ginaAccount, amountText = "50"))
        runBlocking {
            vm.executeTransferSubmit(false)
            transferOutContinuation(vm.state.value.transferOutRequest.copy(tradePassword = "123456"), vm, false)
        }
        assertEquals(10001, vm.state.value.error.code)
        assertEquals(10.0, available(1), 1e-9)
    }

    @Test
    fun savedAccountAddedEditedAndDeleted() {
        stub.signedIn(stub.register("dave.wallet@example.test", "Dave"))
        val daveAccount = walletAccount(1)
        stub.signedIn(stub.register("erin.wallet@example.test", "Erin"))

        val add = CUsedAddViewModel()
        add.updateState(add.state.value.copy(model = CUsedAccountModel(currencyType = 1, tradeMemberAccount = daveAccount, remark = "Dave")))
        assertEquals(true, add.state.value.canSubmit)
        assertEquals(200, runBlocking { add.cUsedAddSubmitJob() }.code)

        val manager = CUsedAccountManagerViewModel()
        runBlocking { manager.loadData() }
        val saved = manager.state.value.CNYTList.single() as CUsedAccountModel
        assertEquals(daveAccount, saved.tradeMemberAccount)
        assertEquals("Dave", saved.remark)
        assertEquals(1, saved.type) // a member's wallet account
        assertEquals(0, manager.state.value.USDTList.size)

        // common_used_edit: a new remark is saved; then the account is deleted
        val edit = CUsedEditViewModel()
        edit.updateState(edit.state.value.copy(model = saved.copy(remark = "Dave B")))
        runBlocking { cUsedEditLoadTask(edit) }
        assertTrue(edit.state.value.showSaveSuccess)
        runBlocking { manager.loadData() }
        assertEquals("Dave B", (manager.state.value.CNYTList.single() as CUsedAccountModel).remark)
        runBlocking {
            val deleted = async(start = CoroutineStart.UNDISPATCHED) { edit.events.first() }
            cUsedEditTask(edit)
            assertEquals(CertificationEvent, withTimeout(10_000) { deleted.await() })
            manager.loadData()
        }
        assertEquals(0, manager.state.value.CNYTList.size)
    }
}
