package app.viewmodel.tasks

import androidx.test.core.app.ApplicationProvider
import app.rules.AppPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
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

/** User A posts pending sell orders through SellPendingViewModel's task, sees them in MyPending and the detail, removes one. */
@RunWith(RobolectricTestRunner::class)
class PendingSellOrderTest {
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

    /** Register and sign in user A over the stand-in's REST paths; the token and id stored as the app stores them. */
    private fun signIn(email: String) {
        val client = OkHttpClient()
        fun post(path: String, body: JsonObject?): String {
            val builder = Request.Builder().url(backend.baseUrl() + path)
            if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
            client.newCall(builder.build()).execute().use { return it.body!!.string() }
        }
        post("api/sso/genMailAuthCode?email=$email&isCheckOtherUse=true", null)
        post("api/sso/register", JsonObject().apply {
            addProperty("nickname", "A"); addProperty("email", email); addProperty("password", "secret1")
            addProperty("tradePassword", "123456"); addProperty("authCode", backend.lastEmailCode(email))
            add("deviceInfoDto", JsonObject().apply { addProperty("deviceType", 1) })
        })
        val reply = post("api/sso/login", JsonObject().apply {
            addProperty("email", email); addProperty("password", "secret1"); addProperty("isBiometric", false)
        })
        val info = Gson().fromJson(reply, LoginInfoModelResponse::class.java).data!!
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
        backend.api().credit(info.userId, 1, 1000.0)
    }

    private class LoginInfoModelResponse(val data: LoginInfoModel?)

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
        signIn("a@example.test")
        val orderId = postSell(SellPendingViewModel(), 200.0)
        assertTrue(orderId != 0)

        val pending = MyPendingViewModel()
        MyPendingLoadJob(pending.applyTimeRange(MyOrderRequest(currencyType = 1, page = 1, pageSize = 30, status = 4, tradeType = 2)), pending).run()
        val listed = pending.stateFlow.value.sellList.map { (it as PendingOrderModel).orderId }
        assertTrue(orderId in listed)

        val detail = PendingOrderDetailViewModel()
        PendingOrderDetailLoadTask(detail, orderId)()
        assertEquals(orderId, detail.stateFlow.value.model.orderId)
        assertEquals(200.0, detail.stateFlow.value.model.amount, 1e-9)
        assertEquals(4, detail.stateFlow.value.model.status)

        // remove another order of A's from its detail
        val otherId = postSell(SellPendingViewModel(), 300.0)
        val other = PendingOrderDetailViewModel()
        PendingOrderDetailLoadTask(other, otherId)()
        pendingOrderDetailLoadCoroutine(other)
        assertFalse(other.stateFlow.value.error.isShow)
        PendingOrderDetailLoadTask(other, otherId)()
        assertEquals(2, other.stateFlow.value.model.status)
        PendingOrderDetailLoadTask(detail, orderId)()
        assertEquals(4, detail.stateFlow.value.model.status)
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
