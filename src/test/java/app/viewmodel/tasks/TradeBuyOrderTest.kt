package app.viewmodel.tasks

import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.events.types.OrderSubmittedEvent
import app.rules.AppPrefs
import app.state.copy
import app.support.StubSession
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** User B buys from user A's pending sell order through the app's tasks; B remits, A releases; balances move. */
@RunWith(RobolectricTestRunner::class)
class TradeBuyOrderTest {
    private lateinit var stub: StubSession

    @Before
    fun setUp() {
        stub = StubSession()
        stub.pointApp()
    }

    @After
    fun tearDown() = stub.stop()

    private fun available(user: Pair<Int, String>) =
        stub.call("api/wallet/getWalletInfo", user.second, null, object : TypeToken<BaseResponse<List<WalletModel>>>() {})
            .data!!.first { it.currencyType == 1 }.availableAmount

    @Test
    fun buyRemitRelease() = runBlocking {
        val a = stub.signUp("seller@example.test")
        val b = stub.signUp("buyer@example.test")
        stub.api().credit(a.first, 1, 100.0)
        val order = JsonObject().apply {
            addProperty("currencyType", 1); addProperty("amount", 50.0); addProperty("amountPrice", 1.0)
            addProperty("fee", 0.0); addProperty("isSplit", true); addProperty("minSubAmount", 10.0)
            addProperty("tradePassword", "123456")
        }
        val orderId = stub.call("pay/order/sellOrder", a.second, order, object : TypeToken<BaseResponse<JsonObject>>() {}).data!!["id"].asInt

        // B: amount change, then the buy with a wrong and then the right trade password
        stub.signedIn(b)
        val buy = BuyCurrencyViewModel()
        val listed = TradeOrderModel(amount = 50.0, amountPrice = 1.0, remainAmount = 50.0, currencyType = 1, fee = 0.0,
            isSplit = true, minSubAmount = 10.0, orderId = orderId, tradeType = 2)
        buy.updateState(buy.uiState.value.copy(model = listed, amountText = "20"))
        buyCurrencyChangeAmountCoroutine(buy, false)
        assertEquals("20.0", buy.uiState.value.changeAmount)
        assertEquals(20.0, buy.uiState.value.model.amount, 1e-9)

        buyCurrencySubmitJob("654321", buy, false, buy.uiState.value.model)
        assertEquals(10020, buy.uiState.value.error.code)
        buyCurrencySubmitJob("12ab", buy, false, buy.uiState.value.model)
        assertEquals(10012, buy.uiState.value.error.code)

        val bought = async(start = CoroutineStart.UNDISPATCHED) { buy.uiEvent.first() }
        buyCurrencySubmitJob("123456", buy, false, buy.uiState.value.model)
        val subOrderId = (bought.await() as OrderSubmittedEvent).subOrderId

        // B marks it remitted
        val orderB = OrderViewModel()
        orderB.updateState(orderB.stateFlow.value.copy(subOrderModel = SubOrderModel(subOrderId = subOrderId)))
        OrderRefreshTask(orderB)()
        assertEquals(3, orderB.stateFlow.value.subOrderModel.status)

        // A releases: a wrong trade password is reported, then the right one
        stub.signedIn(a)
        val orderA = OrderViewModel()
        orderDetailContinuation(orderA, subOrderId)
        assertEquals(3, orderA.stateFlow.value.subOrderModel.status)
        OrderSubmitter.execute("654321", orderA, false, orderA.stateFlow.value.subOrderModel)
        assertEquals(10020, orderA.stateFlow.value.error.code)
        val released = async(start = CoroutineStart.UNDISPATCHED) { orderA.eventsFlow.first() }
        OrderSubmitter.execute("123456", orderA, false, orderA.stateFlow.value.subOrderModel)
        assertEquals(subOrderId, (released.await() as OrderSubmittedEvent).subOrderId)

        assertEquals(20.0, available(b), 1e-9)
        assertEquals(50.0, available(a), 1e-9)

        // a second sub-order, cancelled by the buyer, shows its status
        stub.signedIn(b)
        val again = async(start = CoroutineStart.UNDISPATCHED) { buy.uiEvent.first() }
        buyCurrencySubmitJob("123456", buy, false, buy.uiState.value.model)
        val second = (again.await() as OrderSubmittedEvent).subOrderId
        val cancel = OrderViewModel()
        orderDetailContinuation(cancel, second)
        cancelSubOrderTask(cancel)
        assertEquals(2, cancel.stateFlow.value.subOrderModel.status)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A buy confirmed by the biometric prompt runs with the stored trade password; a stale one is forgotten. */
    @Test
    fun buyConfirmedByBiometricUsesTheStoredTradePassword() {
        val a = stub.signUp("seller@example.test")
        val b = stub.signUp("buyer@example.test")
        stub.api().credit(a.first, 1, 100.0)
        val order = JsonObject().apply {
            addProperty("currencyType", 1); addProperty("amount", 50.0); addProperty("amountPrice", 1.0)
            addProperty("fee", 0.0); addProperty("isSplit", false); addProperty("tradePassword", "123456")
        }
        val orderId = stub.call("pay/order/sellOrder", a.second, order, object : TypeToken<BaseResponse<JsonObject>>() {}).data!!["id"].asInt
        stub.signedIn(b)
        val buy = BuyCurrencyViewModel()
        val listed = TradeOrderModel(amount = 50.0, amountPrice = 1.0, remainAmount = 50.0, currencyType = 1, orderId = orderId, tradeType = 2)
        // the prompt's answer, as androidx.biometric hands it to the callback
        val result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
            ReflectionHelpers.ClassParameter.from(BiometricPrompt.CryptoObject::class.java, null),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))

        AppPrefs.putString("trade_password", "654321")
        ViewModelAuthCallback(1, buy, listed).onAuthenticationSucceeded(result)
        idleUntil { buy.uiState.value.error.isShow }
        assertEquals(10020, buy.uiState.value.error.code)
        assertEquals("", AppPrefs.getString("trade_password", ""))

        AppPrefs.putString("trade_password", "123456")
        var bought: Any? = null
        buy.viewModelScope.launch { bought = buy.uiEvent.first() }
        ViewModelAuthCallback(1, buy, listed).onAuthenticationSucceeded(result)
        idleUntil { bought != null }
        assertTrue(bought is OrderSubmittedEvent)
    }
}
