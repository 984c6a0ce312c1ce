package app.trade

import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import app.state.copy
import app.viewmodel.tasks.SpotGoodsLoadJob
import app.viewmodel.tasks.submitBuyPendingOrder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.request.OrderRequest
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import kotlinx.coroutines.runBlocking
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

/** User A posts a pending buy order through BuyPendingViewModel's task; user B finds it in the spot goods list. */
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
    private fun signIn(email: String) {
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
    }

    private class LoginReply(val data: LoginInfoModel?)

    @Test
    fun postedBuyOrderShowsInOthersSpotList() = runBlocking {
        signIn("a@example.test")
        val buy = BuyPendingViewModel()
        buy.submitBuyPendingOrder(
            PendingBuyOrderRequest(amount = 200.0, amountPrice = 7.0, currencyType = 1, fiatMoney = 1400.0, tradePassword = "123456"),
            false
        )
        assertFalse(buy.state.value.error.isShow)
        val orderId = buy.state.value.pendingOrderModel.id
        assertTrue(orderId != 0)

        signIn("b@example.test")
        val spot = SpotGoodsViewModel()
        SpotGoodsLoadJob(OrderRequest(currencyType = 1, page = 1, pageSize = 20, tradeType = 1), spot).run()
        val listed = spot.state.value.buyList.map { (it as TradeOrderModel).orderId }
        assertTrue(orderId in listed)
        assertFalse(spot.state.value.isBuyLoading)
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
