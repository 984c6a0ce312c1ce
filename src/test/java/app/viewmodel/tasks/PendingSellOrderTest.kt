package app.viewmodel.tasks

import app.rules.AppPrefs
import app.support.StubSession
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User A posts pending sell orders through SellPendingViewModel's task, sees them in MyPending and the detail, removes one. */
@RunWith(RobolectricTestRunner::class)
class PendingSellOrderTest {
    private lateinit var stub: StubSession

    @Before
    fun setUp() {
        stub = StubSession()
        stub.pointApp()
        AppPrefs.putString("token", "")
    }

    @After
    fun tearDown() = stub.stop()

    private suspend fun postSell(vm: SellPendingViewModel, amount: Double): Int {
        SellPendingSubmitTask(
            PendingSellOrderRequest(amount = amount, amountPrice = 7.0, currencyType = 1, fiatMoney = amount * 7.0, tradePassword = "123456"),
            vm, false
        )()
        assertFalse(vm.state.value.error.isShow)
        return vm.state.value.pendingOrderModel.id
    }

    @Test
    fun postListDetailAndRemove() = runBlocking {
        val a = stub.signIn("a@example.test", "A")
        stub.api().credit(a.userId, 1, 1000.0)
        val orderId = postSell(SellPendingViewModel(), 200.0)
        assertTrue(orderId != 0)

        val pending = MyPendingViewModel()
        MyPendingLoadJob(pending.applyTimeRange(MyOrderRequest(currencyType = 1, page = 1, pageSize = 30, status = 3, tradeType = 2)), pending).run()
        val listed = pending.stateFlow.value.sellList.map { (it as PendingOrderModel).orderId }
        assertTrue(orderId in listed)

        val detail = PendingOrderDetailViewModel()
        PendingOrderDetailLoadTask(detail, orderId)()
        assertEquals(orderId, detail.stateFlow.value.model.orderId)
        assertEquals(200.0, detail.stateFlow.value.model.amount, 1e-9)
        assertEquals(3, detail.stateFlow.value.model.status)

        // remove another order of A's from its detail
        val otherId = postSell(SellPendingViewModel(), 300.0)
        val other = PendingOrderDetailViewModel()
        PendingOrderDetailLoadTask(other, otherId)()
        pendingOrderDetailLoadCoroutine(other)
        assertFalse(other.stateFlow.value.error.isShow)
        PendingOrderDetailLoadTask(other, otherId)()
        assertEquals(8, other.stateFlow.value.model.status)
        PendingOrderDetailLoadTask(detail, orderId)()
        assertEquals(3, detail.stateFlow.value.model.status)
    }

    @Test
    fun tradePasswordOfWrongShapeIsRefusedBeforeSending() = runBlocking {
        val vm = SellPendingViewModel()
        SellPendingSubmitTask(PendingSellOrderRequest(amount = 200.0, amountPrice = 7.0, currencyType = 1, tradePassword = "12"), vm, false)()
        assertTrue(vm.state.value.error.isShow)
        assertEquals(10012, vm.state.value.error.code)
        assertEquals(0, vm.state.value.pendingOrderModel.id)
    }
}
