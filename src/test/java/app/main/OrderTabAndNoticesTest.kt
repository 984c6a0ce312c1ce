package app.main

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.events.types.BuyFastPayUrlEvent
import app.finance.ui.FilterSummaryEffect
import app.state.copy
import app.support.AppScreens
import app.support.StubSessionTest
import app.support.appComposeRule
import app.viewmodel.tasks.ApplyFinanceFilter
import app.viewmodel.tasks.BuyFastJob
import app.viewmodel.tasks.LoadNotificationsTask
import app.viewmodel.tasks.announcementLoadCoroutine
import app.viewmodel.tasks.financeCurrencyLoadCoroutine
import app.viewmodel.tasks.sellFastTrade
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BottomToTopWebViewModel
import com.py.hquc.hiwallet.model.BulletinModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PendingSubOrderModel
import com.py.hquc.hiwallet.model.UserNotifyModel
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.AnnouncementViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import com.py.hquc.hiwallet.viewmodel.NotificationViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order tab (my buy/sell orders with the status and time filter, quick trades paid on the pay page), the announcements and the notifications. */
@RunWith(RobolectricTestRunner::class)
class OrderTabAndNoticesTest : StubSessionTest() {
    private val gson = Gson()

    @Before
    fun setUp() = stub.pointApp()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** The onePayUrl that a quick trade job hands to the pay page (its BuyFastPayUrlEvent). */
    private fun payUrl(events: Flow<*>, job: suspend () -> Unit): String = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { events.first() as BuyFastPayUrlEvent }
        job()
        gson.fromJson(withTimeout(10_000) { event.await() }.payUrl, BottomToTopWebViewModel::class.java).url
    }

    /** What the user does on the third-party pay page: pays the amount. */
    private fun payOnThePage(url: String, amount: Double) {
        val form = "amount=$amount".toRequestBody("application/x-www-form-urlencoded".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(url).post(form).build()).execute().close()
    }

    private fun myOrders(model: FinanceViewModel, statusIndex: Int, tab: Int): List<PendingSubOrderModel> {
        model.updateState(model.state.value.copy(model = FinanceFilterRequest(statusIndex = statusIndex)))
        model.switchTab(tab)
        idleUntil { (if (tab == 1) model.state.value.buyList else model.state.value.sellList).isNotEmpty() }
        return if (tab == 1) model.state.value.buyList else model.state.value.sellList
    }

    @Test
    fun quickTradesThroughThePayPageShowInTheOrderTab() {
        val userId = stub.signIn("orders@example.test", "Nick").userId
        val alipay = PaymentSettingModel(payType = 2)
        val quickBuy = BuyPendingQuickViewModel()
        val buyUrl = payUrl(quickBuy.events) { BuyFastJob(quickBuy, BuyFastRequest(alipay, emptyList(), 1, "123456")).run() }

        val model = FinanceViewModel()
        runBlocking { financeCurrencyLoadCoroutine(model) }
        assertEquals(1, model.state.value.currencyType)
        // "In process" (status index 1) asks the server for status 4, the state of an unpaid fast order
        assertEquals(1, myOrders(model, 1, 1).size)
        assertFalse(model.state.value.isBuyLoading)
        assertTrue(model.state.value.sellList.isEmpty())

        // paid on the page: "completed" (index 3) lists it with the amount, which is now in the wallet
        payOnThePage(buyUrl, 5.0)
        assertEquals(5.0, myOrders(model, 3, 1).single().amount, 1e-9)
        assertEquals(5.0, stub.api().available(userId, 1), 1e-9)

        val quickSell = SellPendingQuickViewModel()
        val sellUrl = payUrl(quickSell.effects) { quickSell.sellFastTrade(SellFastRequest(alipay, emptyList(), 1, "123456")) }
        payOnThePage(sellUrl, 2.0)
        assertEquals(2.0, myOrders(model, 3, 2).single().amount, 1e-9)
        assertEquals(3.0, stub.api().available(userId, 1), 1e-9)
    }

    @Test
    fun filterRulesAndSummary() = runBlocking {
        val model = FinanceViewModel()
        // A custom period needs both dates, the end not before the start
        ApplyFinanceFilter(FinanceFilterRequest(timeIndex = 3, startDate = "2024.05.02"), model, null).invokeSuspend(Unit)
        assertEquals(1017, model.state.value.error.code)
        ApplyFinanceFilter(FinanceFilterRequest(timeIndex = 3, startDate = "2024.05.02", endDate = "2024.05.01"), model, null)
            .invokeSuspend(Unit)
        assertEquals(1027, model.state.value.error.code)
        assertEquals(FinanceFilterRequest(), model.state.value.model)

        // The status indexes map to the server's codes; the custom period runs from the start date
        model.updateState(model.state.value.copy(model = FinanceFilterRequest(2, 3, "2024.05.01", "2024.05.02")))
        assertEquals(5, model.mapStatusToCode())
        val request = model.applyDateRange(com.py.hquc.hiwallet.model.request.MyOrderRequest())
        assertTrue(request.startTime < request.endTime)

        // The chips above the list name the chosen status and period
        val state = androidx.compose.runtime.mutableStateOf(model.state.value.copy(model = FinanceFilterRequest(2, 1)))
        FilterSummaryEffect(listOf("all", "process", "pay"), state, listOf("30", "60", "90"), model, null).invokeSuspend(Unit)
        assertEquals(listOf("pay", "60"), model.state.value.selectedFilters)
    }

    @Test
    fun announcementsAndNotificationsLoad() = runBlocking {
        val userId = stub.signIn("notices@example.test", "Nick").userId
        stub.api().bulletins.add(JsonObject().apply {
            addProperty("id", 7)
            addProperty("title", "Maintenance")
            addProperty("type", 1)
        })
        val announcements = AnnouncementViewModel()
        announcementLoadCoroutine(announcements)
        assertEquals("Maintenance", (announcements.state.value.bulletinList.single() as BulletinModel).title)

        stub.api().credit(userId, 1, 3.0)
        val notices = NotificationViewModel()
        LoadNotificationsTask(notices)
        val events = notices.stateFlow.value.notificationList.map { (it as UserNotifyModel).event }
        assertTrue(events.contains("PLATFORM_RECHARGE"))
    }

    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule
    val compose = appComposeRule()

    @Test
    fun aCreditsNoticeReadsAsItsText() {
        val userId = stub.signIn("worded@example.test", "Nick").userId
        stub.api().credit(userId, 1, 3.0)
        val app = AppScreens(compose)
        app.use {
            app.tapIcon("notification")
            app.waitFor("平台充值 3 CNYT 已到账")
        }
    }

    @Test
    fun theRecordTabsAllListsEveryRecord() {
        val (_, bobToken) = stub.signUp("record.bob@example.test")
        val alice = stub.signIn("record.alice@example.test")
        val aliceToken = alice.tokenHead + alice.token
        stub.api().credit(alice.userId, 1, 10.0)
        val bobAccount = stub.call("api/wallet/getWalletAccount", bobToken)["data"].asJsonArray[0].asJsonObject["account"].asString
        stub.call("pay/transfer/insideTransfer", aliceToken, JsonObject().apply {
            addProperty("amount", 4.0); addProperty("currencyType", 1); addProperty("tradeAccount", bobAccount); addProperty("tradePassword", "123456")
        })
        val records = stub.call("pay/trade/getTradeList", aliceToken, JsonObject().apply { addProperty("page", 1) })["data"]
            .asJsonObject["list"].asJsonArray.map { it.asJsonObject }
        assertEquals(setOf(4, 5), records.map { it["tradeType"].asInt }.toSet())
        val app = AppScreens(compose)
        app.use {
            app.tap(app.text(R.string.main_route_finance))
            app.tap(app.text(R.string.status_all))
            records.forEach { app.waitFor(it["orderNumber"].asString) }
        }
    }

    /** The order tab's filter row opens the filter sheet; the status chosen there filters the list. */
    @Test
    fun theOrderTabsFilterSheetPicksTheStatus() {
        val user = stub.signIn("sheet@example.test")
        val token = user.tokenHead + user.token
        fun quickBuy() = stub.call("pay/fastTrade/buy", token, JsonObject().apply {
            addProperty("currencyType", 1); addProperty("tradePassword", "123456")
            add("payment", JsonArray().apply { add(JsonObject().apply { addProperty("payType", 2) }) })
        })["data"].asJsonObject["onePayUrl"].asString
        payOnThePage(quickBuy(), 5.0)
        quickBuy()
        val (done, open) = stub.call("pay/order/getMyOrderList", token, JsonObject().apply { addProperty("page", 1) })["data"]
            .asJsonObject["list"].asJsonArray.map { it.asJsonObject }.sortedBy { it["status"].asInt }.map { it["subOrderNumber"].asString }
        val app = AppScreens(compose)
        app.start().use {
            app.tapIcon("order")
            app.waitFor(done); app.waitFor(open)
            app.tap(app.text(R.string.filter_label))
            // the sheet's status tab (the completed order's entry reads the same)
            val tab = hasText(app.text(R.string.status_completed)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
            app.waitFor(tab)
            compose.onAllNodes(tab).onFirst().performClick()
            app.tap(app.text(R.string.apply), last = true)
            app.waitUntil { compose.onAllNodes(hasText(open)).fetchSemanticsNodes().isEmpty() }
            app.waitFor(done)
        }
    }
}
