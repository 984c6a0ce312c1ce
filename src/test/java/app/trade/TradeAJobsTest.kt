package app.trade

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.events.types.OrderSubmittedEvent
import app.rules.AmountFormatter
import app.rules.SINGLE_CLICK_INTERVAL_MS
import app.state.copy
import app.support.AppScreens
import app.support.ErrorMessages
import app.support.StubSession
import app.support.TradeScreens
import app.support.appComposeRule
import app.viewmodel.tasks.AddMerchantSubmitJob
import app.viewmodel.tasks.LoadSubOrderStatus
import app.viewmodel.tasks.MerchantCreditOrderSubmitter
import app.viewmodel.tasks.MerchantOrderLoadJob
import app.viewmodel.tasks.OrderStatusFetchCoroutine
import app.viewmodel.tasks.buyCurrencySubmitJob
import app.viewmodel.tasks.merchantCreditOrderCoroutine
import app.viewmodel.tasks.merchantCreditOrderFetch
import app.viewmodel.tasks.orderDetailContinuation
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.qiyi.hiwallet.R
import event.SaveMerchantOrderEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** Order status and merchant order list jobs through their view models and tasks, against the backend stand-in. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class TradeAJobsTest {
    private lateinit var stub: StubSession

    @get:Rule
    val compose = appComposeRule()
    private val screens = TradeScreens(compose)

    @Before
    fun setUp() {
        stub = StubSession()
        stub.pointApp()
    }

    @After
    fun tearDown() = stub.stop()

    /** [email] signed up, real-name verified and paid by Alipay. */
    private fun verifiedWithAlipay(email: String) = stub.signIn(email).also {
        stub.api().reviewRealName(it.userId, true)
        stub.call("api/user/alipaySetting", it.tokenHead + it.token, JsonObject().apply { addProperty("status", true); addProperty("qrcode", "qr") })
    }

    @Test
    fun boughtSubOrderShowsItsStatus() = runBlocking {
        val a = stub.signUp("seller@example.test")
        val b = stub.signUp("buyer@example.test")
        stub.api().credit(a.first, 1, 100.0)
        val order = JsonObject().apply {
            addProperty("currencyType", 1); addProperty("amount", 50.0); addProperty("amountPrice", 1.0)
            addProperty("fee", 0.0); addProperty("isSplit", true); addProperty("minSubAmount", 10.0)
            addProperty("tradePassword", "123456")
        }
        val orderId = stub.call("pay/order/sellOrder", a.second, order, object : TypeToken<BaseResponse<JsonObject>>() {}).data!!["id"].asInt
        stub.signedIn(b)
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

    /**
     * Home's 买单 and 卖单 open the quick trade on its buy and its sell side; each is confirmed in its sheet, paid on the
     * pay page and ends on its result: by Alipay, and a buy by bank card with its voucher picked from the gallery.
     */
    @Test
    @Config(qualifiers = "h1200dp") // the voucher's picker below the fold of the default screen
    fun quickBuyAndSellFromHomeAreConfirmedInTheirSheetsAndPaidOnThePayPage() {
        val user = verifiedWithAlipay("quick@example.test")
        stub.api().credit(user.userId, 1, 100.0)
        stub.call("api/user/insertBank", user.tokenHead + user.token, JsonObject().apply {
            addProperty("accountName", "Q"); addProperty("bankAccount", "6200002"); addProperty("bankBranch", "B"); addProperty("bankName", "Bank")
        })
        val voucher = Uri.parse("content://gallery/picked/voucher.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screens.context.contentResolver).registerInputStream(voucher, ByteArrayInputStream(png.toByteArray()))
        for ((entry, payment, amount) in listOf(Triple(R.string.buy_label, R.string.alipay_title, 50.0),
                Triple(R.string.sell_label, R.string.alipay_title, 30.0), Triple(R.string.buy_label, R.string.bankcard_title, 20.0))) {
            screens.launchSignedIn("quick@example.test").use { scenario ->
                screens.tap(screens.text(entry))
                screens.selectPayment(screens.text(payment))
                if (payment == R.string.bankcard_title) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(SINGLE_CLICK_INTERVAL_MS)) // a tap after the tick
                    screens.tapIcon("ic_circle_add")
                    compose.waitForIdle()
                    scenario.onActivity { // the storage permission, which Android 13 on never grants, is refused
                        val request = shadowOf(it).lastRequestedPermission
                        it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
                    }
                    compose.waitForIdle()
                    scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(voucher)) }
                    screens.waitFor(hasContentDescription("front_image"))
                }
                screens.tap(screens.text(R.string.next))
                screens.confirmTradePassword()
                screens.waitUntil { stub.api().online(user.userId) } // the payment's news comes by the socket: signed in first
                assertEquals("<html><body>paid</body></html>", screens.payOnThePayPage(scenario, amount))
                screens.waitFor(screens.text(R.string.trade_success))
                screens.waitFor(AmountFormatter.format(amount, 2))
                screens.waitFor(screens.context.getString(R.string.two_params, screens.text(R.string.rmb), AmountFormatter.format(amount, 2)))
            }
        }
        assertEquals(140.0, stub.api().available(user.userId, 1), 1e-9)
    }

    /** A posts a pending sell order through 挂单 and its trade password sheet; B finds it in 现货交易 and buys it in the buy page's sheet. */
    @Test
    @Config(qualifiers = "h1200dp") // both forms' payment methods below the fold of the default screen
    fun aPendingSellOrderPostedIsBoughtByAnotherUserInItsSheet() {
        val (a, b) = listOf("maker@example.test", "taker@example.test").map(::verifiedWithAlipay)
        stub.api().credit(a.userId, 1, 300.0)
        val orders = { stub.call("pay/order/getMyPendingOrderList", a.tokenHead + a.token, JsonObject())["data"].asJsonObject["list"].asJsonArray.map { it.asJsonObject } }
        screens.launchSignedIn("maker@example.test").use {
            screens.tap(screens.text(R.string.sell_label))
            screens.pickTradePage(screens.text(R.string.pending_tag_label))
            screens.tapLast(screens.text(R.string.sell_out))
            screens.waitFor(screens.text(R.string.input_fee_hint))
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("200") // the amount, then the fee rate
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("1")
            screens.selectPayment(screens.text(R.string.alipay_title))
            screens.tapLast(screens.text(R.string.next))
            screens.waitShown(screens.text(R.string.trade_effective_alarm_title_2)) // the order's period of validity
            screens.tapLast(screens.text(R.string.confirm))
            screens.confirmTradePassword()
            screens.waitFor(screens.text(R.string.pending_order_success))
            val posted = orders().single() // its page: the expected amount, the pay method and the expiry as posted
            screens.waitFor(posted["orderNumber"].asString)
            screens.waitFor(screens.context.getString(R.string.two_params, screens.text(R.string.rmb), AmountFormatter.format(posted["fiatMoney"].asDouble, 2)))
            screens.waitFor(screens.text(R.string.alipay_title))
            screens.waitFor(SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(Date(posted["expiredTime"].asLong)))
        }
        screens.launchSignedIn("taker@example.test").use {
            screens.tap(screens.text(R.string.buy_label))
            screens.pickTradePage(screens.text(R.string.spot_goods))
            screens.waitFor(orders().single()["orderNumber"].asString)
            screens.waitFor(screens.context.getString(R.string.payment_hour_content, 1)) // the stand-in's sub-orders are paid within an hour
            screens.tapLast(screens.text(R.string.buy_in_label))
            screens.selectPayment(screens.text(R.string.alipay_title))
            screens.tapLast(screens.text(R.string.next))
            screens.confirmTradePassword()
            compose.waitUntil(30_000) { orders().single()["myOrderListVoList"].asJsonArray.size() == 1 }
            screens.waitFor(orders().single()["myOrderListVoList"].asJsonArray[0].asJsonObject["subOrderNumber"].asString)
        }
        val order = orders().single()
        assertEquals(0.0, order["remainAmount"].asDouble, 1e-9)
        assertEquals(4, order["myOrderListVoList"].asJsonArray[0].asJsonObject["status"].asInt) // waiting for B's remittance
        assertEquals(100.0, stub.api().available(a.userId, 1), 1e-9)
    }

    /** B sells to A's listed buy order from 现货交易's 卖出 tab, in its sheet; the sub-order opens, and back leaves no sell form under it. */
    @Test
    @Config(qualifiers = "h1200dp") // the sell form's payment methods below the fold of the default screen
    fun aListedBuyOrderIsSoldToAndBackLeavesNoSellForm() {
        val (a, b) = listOf("bidder@example.test", "vendor@example.test").map(::verifiedWithAlipay)
        stub.api().credit(b.userId, 1, 100.0)
        val order = stub.call("pay/order/buyOrder", a.tokenHead + a.token, JsonObject().apply {
            addProperty("currencyType", 1); addProperty("amount", 40.0); addProperty("amountPrice", 1.0); addProperty("fee", 0.0)
            addProperty("tradePassword", "123456")
        })["data"].asJsonObject
        screens.launchSignedIn("vendor@example.test").use { scenario ->
            screens.tap(screens.text(R.string.sell_label))
            screens.pickTradePage(screens.text(R.string.spot_goods))
            screens.tapLast(screens.text(R.string.sell_out)) // the 卖出 tab, then the order's
            screens.waitFor(order["orderNumber"].asString)
            screens.tapLast(screens.text(R.string.sell_out))
            screens.selectPayment(screens.text(R.string.alipay_title))
            screens.tapLast(screens.text(R.string.next))
            screens.confirmTradePassword()
            val sold = { stub.call("pay/order/getMyPendingOrderList", a.tokenHead + a.token, JsonObject())["data"].asJsonObject["list"].asJsonArray[0].asJsonObject["myOrderListVoList"].asJsonArray }
            screens.waitUntil { sold().size() == 1 }
            screens.waitFor(sold()[0].asJsonObject["subOrderNumber"].asString)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            screens.waitFor(screens.text(R.string.buy_in_label)) // the spot goods' tabs
            assertTrue(compose.onAllNodes(hasText(screens.text(R.string.next))).fetchSemanticsNodes().isEmpty())
        }
    }

    /** The menu icon of 快捷交易 opens the trade-type picker, and the picker each trade page, one after another. */
    @Test
    fun theTradeTypePickerOpensEachTradePage() {
        val user = stub.signIn("picker@example.test")
        stub.api().reviewRealName(user.userId, true)
        screens.launchSignedIn("picker@example.test").use {
            screens.tap(screens.text(R.string.buy_label))
            for (page in listOf(R.string.spot_goods, R.string.pending_tag_label, R.string.my_pending_order_label)) {
                screens.pickTradePage(screens.text(page))
                compose.onAllNodes(hasText(screens.text(page))).onFirst().assertIsDisplayed()
            }
        }
    }

    /** 我的挂单 lists both of the user's buy orders; its filter, set to 已撤销 and applied, leaves the removed one. */
    @Test
    fun myPendingOrdersFollowTheirFilter() {
        val user = stub.signIn("mine@example.test")
        val token = user.tokenHead + user.token
        stub.api().reviewRealName(user.userId, true)
        val (kept, removed) = listOf(30.0, 40.0).map { amount ->
            stub.call("pay/order/buyOrder", token, JsonObject().apply {
                addProperty("currencyType", 1); addProperty("amount", amount); addProperty("amountPrice", 1.0); addProperty("fee", 0.0)
                addProperty("tradePassword", "123456")
            })["data"].asJsonObject
        }
        stub.call("pay/order/removeOrder", token, JsonObject().apply { addProperty("orderId", removed["id"].asInt) })
        screens.launchSignedIn("mine@example.test").use {
            screens.tap(screens.text(R.string.buy_label))
            screens.pickTradePage(screens.text(R.string.my_pending_order_label))
            screens.waitFor(kept["orderNumber"].asString)
            screens.waitFor(removed["orderNumber"].asString)
            screens.tapLast(screens.text(R.string.filter_label))
            screens.waitShown(screens.text(R.string.apply))
            screens.tapLast(screens.text(R.string.status_removed))
            screens.tapLast(screens.text(R.string.apply))
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(kept["orderNumber"].asString)).fetchSemanticsNodes().isEmpty() }
            screens.waitShown(removed["orderNumber"].asString)
        }
    }

    @Test
    fun unknownOrdersReportBack() = runBlocking {
        val b = stub.signUp("buyer@example.test")
        stub.signedIn(b)
        val sub = OrderStatusViewModel()
        LoadSubOrderStatus(sub, 987654)()
        assertTrue(sub.stateFlow.value.backError.isShow)
        val quick = OrderStatusViewModel()
        OrderStatusFetchCoroutine(quick, 987654)
        assertTrue(quick.stateFlow.value.backError.isShow)
    }

    @Test
    fun merchantOrdersAreCreatedRemittedCancelledAndListedByStatus() = runBlocking {
        val m = stub.signUp("merchant@example.test")
        stub.signedIn(m)
        stub.call("api/user/insertBank", m.second, JsonObject().apply {
            addProperty("accountName", "M"); addProperty("bankAccount", "6200001"); addProperty("bankBranch", "B"); addProperty("bankName", "Bank")
        }, object : TypeToken<BaseResponse<String>>() {})
        val bankId = stub.call("api/user/getBank", m.second, null, object : TypeToken<BaseResponse<List<JsonObject>>>() {}).data!!.first()["id"].asInt
        val platformId = stub.call("api/merchant/getSystemBank", m.second, null, object : TypeToken<BaseResponse<List<JsonObject>>>() {}).data!!.first()["id"].asInt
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

    @Test
    fun aMerchantOrderIsCopiedARefusedCancelShownAndACancelConfirmed() {
        val m = stub.signIn("merchant.page@example.test")
        val token = m.tokenHead + m.token
        stub.api().makeMerchant(m.userId)
        stub.call("api/user/insertBank", token, JsonObject().apply {
            addProperty("accountName", "M"); addProperty("bankAccount", "6200001"); addProperty("bankBranch", "B"); addProperty("bankName", "Bank")
        })
        val bankId = stub.call("api/user/getBank", token)["data"].asJsonArray[0].asJsonObject["id"].asInt
        val platformId = stub.api().systemBanks[0]["id"].asInt
        val (first, second) = (1..2).map {
            stub.call("pay/order/createMerchantCreditOrder", token, JsonObject().apply {
                addProperty("amount", 30.0); addProperty("currencyType", 1); addProperty("paymentBankId", bankId)
                addProperty("receiptBankId", platformId); addProperty("tradePassword", "123456")
            })["data"].asJsonObject
        }
        val app = AppScreens(compose)
        app.use {
            app.tapIcon("profile")
            app.tap(app.text(R.string.merchant_order_manager_label))
            app.tap(first["orderNumber"].asString)
            app.waitFor(first["receiptBankName"].asString)
            app.tap(first["orderNumber"].asString)
            app.waitUntil { ShadowToast.getTextOfLatestToast() == app.text(R.string.already_copy) }

            // meanwhile the order was marked paid: the cancel, confirmed, is refused and says why
            stub.call("pay/order/remitMerchantCreditOrder", token, JsonObject().apply { addProperty("orderId", first["id"].asInt) })
            app.tap(app.text(R.string.confirm_cancel_order_text))
            app.waitFor(app.text(R.string.confirm_cancel_order_content))
            app.tap(app.text(R.string.confirm), last = true)
            app.waitFor(ErrorMessages.resolveMessage(app.context, 10001, "order cannot change now"))
            app.tap(app.text(R.string.confirm), last = true)

            // the other order: its cancel confirmed
            app.tapIcon("left_icon")
            app.tap(second["orderNumber"].asString)
            app.waitFor(second["receiptBankName"].asString)
            app.tap(app.text(R.string.confirm_cancel_order_text))
            app.waitFor(app.text(R.string.confirm_cancel_order_content))
            app.tap(app.text(R.string.confirm), last = true)
            app.waitFor(app.text(R.string.status_cancel))
        }
        val cancelled = stub.call("pay/order/getMyMerchantCreditOrderList", token, JsonObject().apply {
            addProperty("status", 2); addProperty("page", 1); addProperty("pageSize", 10)
        })["data"].asJsonObject["list"].asJsonArray
        assertEquals(listOf(second["id"].asInt), cancelled.map { it.asJsonObject["id"].asInt })
    }
}
