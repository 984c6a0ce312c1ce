package app.trade

import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.state.copy
import app.events.types.OrderSubmittedEvent
import app.viewmodel.tasks.OrderRefreshTask
import app.viewmodel.tasks.OrderSubmitter
import app.viewmodel.tasks.SpotGoodsLoadJob
import app.viewmodel.tasks.orderDetailContinuation
import app.viewmodel.tasks.sellCurrencySubmitJob
import app.viewmodel.tasks.submitBuyPendingOrder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.LoginInfoModel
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** User A posts a pending buy order through BuyPendingViewModel's task; user B finds it in the spot goods list and sells into it. */
@RunWith(RobolectricTestRunner::class)
class PendingBuySpotGoodsTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start()
        backend.installTrustStore()
        AppPrefs.init(ApplicationProvider.getApplicationContext())
        AppPrefs.putString("speed_domain", backend.domain())
        AppPrefs.putString("token", "")
    }

    @After
    fun tearDown() = backend.stop()

    /** Register and sign in over the stand-in's REST paths; the token and id stored as the app stores them. */
    private fun signIn(email: String): Int {
        val client = OkHttpClient()
        fun post(path: String, body: JsonObject?): String {
            val builder = Request.Builder().url(backend.baseUrl() + path)
            if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
            client.newCall(builder.build()).execute().use { return it.body!!.string() }
        }
        post("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null)
        post("api/sso/register", JsonObject().apply {
            addProperty("nickname", email.substringBefore('@')); addProperty("email", email); addProperty("password", "secret1")
            addProperty("tradePassword", "123456"); addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        })
        val reply = post("api/sso/login", JsonObject().apply {
            addProperty("email", email); addProperty("password", "secret1"); addProperty("isBiometric", false)
        })
        val info = Gson().fromJson(reply, LoginReply::class.java).data!!
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
        return info.userId
    }

    private class LoginReply(val data: LoginInfoModel?)

    @Test
    fun postedBuyOrderIsFilledByAnotherUsersSell() = runBlocking {
        val a = signIn("a@example.test")
        val buy = BuyPendingViewModel()
        buy.submitBuyPendingOrder(
            PendingBuyOrderRequest(amount = 200.0, amountPrice = 7.0, currencyType = 1, fiatMoney = 1400.0, tradePassword = "123456"),
            false
        )
        assertFalse(buy.state.value.error.isShow)
        val orderId = buy.state.value.pendingOrderModel.id
        assertTrue(orderId != 0)

        val b = signIn("b@example.test")
        val spot = SpotGoodsViewModel()
        SpotGoodsLoadJob(OrderRequest(currencyType = 1, page = 1, pageSize = 20, tradeType = 1), spot).run()
        val listed = spot.state.value.buyList.map { it as TradeOrderModel }.single { it.orderId == orderId }
        assertFalse(spot.state.value.isBuyLoading)

        // B sells into it (the whole order: it is not split); A remits, B releases: the currency moves from B to A
        backend.api().credit(b, 1, 300.0)
        val sell = SellCurrencyViewModel()
        sell.updateState(sell.stateFlow.value.copy(selPayment = PaymentSettingModel(payType = 2)))
        val sold = async(start = CoroutineStart.UNDISPATCHED) { sell.eventFlow.first() as OrderSubmittedEvent }
        sellCurrencySubmitJob("123456", sell, false, listed.copy(amount = 200.0, changeAmount = 200.0, fiatMoney = 1400.0))
        val subOrderId = withTimeout(10_000) { sold.await() }.subOrderId
        val bToken = AppPrefs.getString("token", "").orEmpty()
        signIn("a@example.test")
        val orderA = OrderViewModel()
        orderA.updateState(orderA.stateFlow.value.copy(subOrderModel = SubOrderModel(subOrderId = subOrderId)))
        OrderRefreshTask(orderA)()
        assertEquals(3, orderA.stateFlow.value.subOrderModel.status)
        AppPrefs.putString("token", bToken)
        AppPrefs.putInt("user_id", b)
        val orderB = OrderViewModel()
        orderDetailContinuation(orderB, subOrderId)
        OrderSubmitter.execute("123456", orderB, false, orderB.stateFlow.value.subOrderModel)
        assertEquals(200.0, backend.api().available(a, 1), 1e-9)
        assertEquals(100.0, backend.api().available(b, 1), 1e-9)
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
