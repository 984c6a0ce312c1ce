package app.trade

import app.events.types.OrderSubmittedEvent
import app.rules.AppPrefs
import app.state.copy
import app.support.StubSession
import app.viewmodel.tasks.OrderRefreshTask
import app.viewmodel.tasks.OrderSubmitter
import app.viewmodel.tasks.SpotGoodsLoadJob
import app.viewmodel.tasks.orderDetailContinuation
import app.viewmodel.tasks.sellCurrencySubmitJob
import app.viewmodel.tasks.submitBuyPendingOrder
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.request.OrderRequest
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User A posts a pending buy order through BuyPendingViewModel's task; user B finds it in the spot goods list and sells into it. */
@RunWith(RobolectricTestRunner::class)
class PendingBuySpotGoodsTest {
    private lateinit var stub: StubSession

    @Before
    fun setUp() {
        stub = StubSession()
        stub.pointApp()
        AppPrefs.putString("token", "")
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun postedBuyOrderIsFilledByAnotherUsersSell() = runBlocking {
        val a = stub.signIn("a@example.test").userId
        val buy = BuyPendingViewModel()
        buy.submitBuyPendingOrder(
            PendingBuyOrderRequest(amount = 200.0, amountPrice = 7.0, currencyType = 1, fiatMoney = 1400.0, tradePassword = "123456"),
            false
        )
        assertFalse(buy.state.value.error.isShow)
        val orderId = buy.state.value.pendingOrderModel.id
        assertTrue(orderId != 0)

        val b = stub.signIn("b@example.test").userId
        val spot = SpotGoodsViewModel()
        SpotGoodsLoadJob(OrderRequest(currencyType = 1, page = 1, pageSize = 20, tradeType = 2), spot).run()
        val listed = spot.state.value.sellList.map { it as TradeOrderModel }.single { it.orderId == orderId }
        assertFalse(spot.state.value.isSellLoading)

        // B sells into it (the whole order: it is not split); A remits, B releases: the currency moves from B to A
        stub.api().credit(b, 1, 300.0)
        val sell = SellCurrencyViewModel()
        sell.updateState(sell.stateFlow.value.copy(selPayment = PaymentSettingModel(payType = 2)))
        val sold = async(start = CoroutineStart.UNDISPATCHED) { sell.eventFlow.first() as OrderSubmittedEvent }
        sellCurrencySubmitJob("123456", sell, false, listed.copy(amount = 200.0, changeAmount = 200.0, fiatMoney = 1400.0))
        val subOrderId = withTimeout(10_000) { sold.await() }.subOrderId
        val bToken = AppPrefs.getString("token", "").orEmpty()
        stub.signIn("a@example.test", registered = true)
        val orderA = OrderViewModel()
        orderA.updateState(orderA.stateFlow.value.copy(subOrderModel = SubOrderModel(subOrderId = subOrderId)))
        OrderRefreshTask(orderA)()
        assertEquals(3, orderA.stateFlow.value.subOrderModel.status)
        stub.signedIn(b to bToken)
        val orderB = OrderViewModel()
        orderDetailContinuation(orderB, subOrderId)
        OrderSubmitter.execute("123456", orderB, false, orderB.stateFlow.value.subOrderModel)
        assertEquals(200.0, stub.api().available(a, 1), 1e-9)
        assertEquals(100.0, stub.api().available(b, 1), 1e-9)
    }

    @Test
    fun buyOrderWithTradePasswordOfWrongShapeIsRefusedBeforeSending() = runBlocking {
        val buy = BuyPendingViewModel()
        buy.submitBuyPendingOrder(PendingBuyOrderRequest(amount = 200.0, amountPrice = 7.0, currencyType = 1, tradePassword = "12"), false)
        assertTrue(buy.state.value.error.isShow)
        assertEquals(10012, buy.state.value.error.code)
        assertEquals(0, buy.state.value.pendingOrderModel.id)
    }

    @Test
    fun quickSellNeedsPaymentAndBankTransferNeedsVoucher() {
        val quick = SellPendingQuickViewModel()
        quick.updateState(quick.state.value)
        assertFalse(quick.state.value.canNext)
        val bank = quick.state.value.copy(selPayment = PaymentSettingModel(payType = 1), flowUrls = emptyList<String>())
        quick.updateState(bank)
        assertFalse(quick.state.value.canNext)
        quick.updateState(quick.state.value.copy(selPayment = PaymentSettingModel(payType = 1), flowUrls = listOf("https://example.test/v.png")))
        assertTrue(quick.state.value.canNext)
        quick.updateState(quick.state.value.copy(selPayment = PaymentSettingModel(payType = 2), flowUrls = emptyList<String>()))
        assertTrue(quick.state.value.canNext)
    }
}
