package app.trade

import androidx.test.core.app.ApplicationProvider
import app.events.types.OrderSubmittedEvent
import app.rules.AppPrefs
import app.state.copy
import app.viewmodel.tasks.LoadSubOrderStatus
import app.viewmodel.tasks.MerchantCreditOrderSubmitter
import app.viewmodel.tasks.merchantCreditOrderCoroutine
import app.viewmodel.tasks.OrderStatusFetchCoroutine
import app.viewmodel.tasks.buyCurrencySubmitJob
import app.viewmodel.tasks.orderDetailContinuation
import app.viewmodel.tasks.AddMerchantSubmitJob
import app.viewmodel.tasks.MerchantOrderLoadJob
import app.viewmodel.tasks.merchantCreditOrderFetch
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import event.SaveMerchantOrderEvent
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel
import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import java.util.concurrent.TimeUnit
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** Order status and merchant order list jobs through their view models and tasks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TradeAJobsTest {
    private lateinit var backend: StubBackend
    private lateinit var client: OkHttpClient
    private val gson = Gson()

    @Before
    fun setUp() {
        AppPrefs.init(ApplicationProvider.getApplicationContext())
        backend = StubBackend().start()
        backend.installTrustStore()
        client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
        AppPrefs.putString("speed_domain", backend.domain())
    }

    @After
    fun tearDown() = backend.stop()

    private fun <T> call(path: String, token: String?, body: JsonObject?, type: TypeToken<BaseResponse<T>>): BaseResponse<T> {
        val builder = Request.Builder().url(backend.baseUrl() + path)
        if (token != null) builder.header("Authorization", token)
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use { return gson.fromJson(it.body!!.string(), type.type) }
    }

    private fun signUp(email: String): Pair<Int, String> {
        call("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null, null, object : TypeToken<BaseResponse<String>>() {})
        val body = JsonObject().apply {
            addProperty("nickname", email.substringBefore('@')); addProperty("email", email)
            addProperty("password", "secret1"); addProperty("tradePassword", "123456")
            addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        }
        val info = call("api/sso/register", null, body, object : TypeToken<BaseResponse<LoginInfoModel>>() {}).data!!
        return info.userId to info.tokenHead + info.token
    }

    @Test
    fun boughtSubOrderShowsItsStatus() = runBlocking {
        val a = signUp("seller@example.test")
        val b = signUp("buyer@example.test")
        backend.api().credit(a.first, 1, 100.0)
        val order = JsonObject().apply {
            addProperty("currencyType", 1); addProperty("amount", 50.0); addProperty("amountPrice", 1.0)
            addProperty("fee", 0.0); addProperty("isSplit", true); addProperty("minSubAmount", 10.0)
            addProperty("tradePassword", "123456")
        }
        val orderId = call("pay/order/sellOrder", a.second, order, object : TypeToken<BaseResponse<JsonObject>>() {}).data!!["id"].asInt
        AppPrefs.putString("token", b.second)
        AppPrefs.putInt("user_id", b.first)
        val buy = BuyCurrencyViewModel()
        val listed = TradeOrderModel(amount = 20.0, amountPrice = 1.0, remainAmount = 50.0, currencyType = 1, fee = 0.0,
            isSplit = true, minSubAmount = 10.0, orderId = orderId, tradeType = 2)
        buy.updateState(buy.uiState.value.copy(model = listed, amountText = "20"))
        val bought = async(start = CoroutineStart.UNDISPATCHED) { buy.uiEvent.first() }
        buyCurrencySubmitJob("123456", buy, false, buy.uiState.value.model)
        val subOrderId = (bought.await() as OrderSubmittedEvent).subOrderId

        val status = OrderStatusViewModel()
        status.updateState(status.stateFlow.value.copy(id = subOrderId, kind = 0))
        LoadSubOrderStatus(status, status.stateFlow.value.id)()
        val order2 = OrderViewModel()
        orderDetailContinuation(order2, subOrderId)
        assertEquals(subOrderId, status.stateFlow.value.subOrderModel.subOrderId)
        assertEquals(order2.stateFlow.value.subOrderModel.status, status.stateFlow.value.subOrderModel.status)
        assertTrue(!status.stateFlow.value.backError.isShow)
    }

    @Test
    fun unknownOrdersReportBack() = runBlocking {
        val b = signUp("buyer@example.test")
        AppPrefs.putString("token", b.second)
        AppPrefs.putInt("user_id", b.first)
        val sub = OrderStatusViewModel()
        LoadSubOrderStatus(sub, 987654)()
        assertTrue(sub.stateFlow.value.backError.isShow)
        val quick = OrderStatusViewModel()
        OrderStatusFetchCoroutine(quick, 987654)
        assertTrue(quick.stateFlow.value.backError.isShow)
    }

    @Test
    fun merchantOrdersAreCreatedRemittedCancelledAndListedByStatus() = runBlocking {
        val m = signUp("merchant@example.test")
        AppPrefs.putString("token", m.second)
        AppPrefs.putInt("user_id", m.first)
        call("api/user/insertBank", m.second, JsonObject().apply {
            addProperty("accountName", "M"); addProperty("bankAccount", "6200001"); addProperty("bankBranch", "B"); addProperty("bankName", "Bank")
        }, object : TypeToken<BaseResponse<String>>() {})
        val bankId = call("api/user/getBank", m.second, null, object : TypeToken<BaseResponse<List<JsonObject>>>() {}).data!!.first()["id"].asInt
        val platformId = call("api/merchant/getSystemBank", m.second, null, object : TypeToken<BaseResponse<List<JsonObject>>>() {}).data!!.first()["id"].asInt
        val request = AddMerchantRequest(30.0, BankCardModel(id = bankId), BankCardModel(id = platformId))

        // two orders created as the add_merchant page does; one is marked paid, the other cancelled
        val orders = (1..2).map {
            val add = AddMerchantViewModel()
            val created = async(start = CoroutineStart.UNDISPATCHED) { add.events.first() as SaveMerchantOrderEvent }
            AddMerchantSubmitJob(false, add, request, "123456")
            MerchantOrderViewModel().apply { updateState(stateFlow.value.copy(model = withTimeout(10_000) { created.await() }.order as MerchantCreditOrderModel)) }
        }
        val vm = MerchantManagerViewModel()
        merchantCreditOrderCoroutine(vm, vm.applyDateRange(MerchantCreditOrderRequest(page = 1, pageSize = 30, status = 5)))
        assertEquals(2, vm.state.value.list.size)
        MerchantOrderLoadJob(orders[0])()
        assertEquals(3, orders[0].stateFlow.value.model.status)
        merchantCreditOrderFetch(orders[1])
        assertEquals(2, orders[1].stateFlow.value.model.status)
        for ((status, count) in listOf(5 to 0, 3 to 1, 2 to 1)) {
            val listed = MerchantManagerViewModel()
            merchantCreditOrderCoroutine(listed, MerchantCreditOrderRequest(page = 1, pageSize = 30, status = status))
            assertEquals(count, listed.state.value.list.size)
        }
    }

    @Test
    fun customDateRangeNeedsBothDatesInOrder() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val vm = MerchantManagerViewModel()
        MerchantCreditOrderSubmitter(3, "", "2026.01.02", vm, 0, context)
        assertEquals(1017, vm.state.value.error.code)
        val late = MerchantManagerViewModel()
        MerchantCreditOrderSubmitter(3, "2026.02.01", "2026.01.01", late, 0, context)
        assertEquals(1027, late.state.value.error.code)
    }
}
