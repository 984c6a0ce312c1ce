package app.main

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.state.copy
import app.support.AppScreens
import app.support.StubSessionTest
import app.support.appComposeRule
import app.viewmodel.tasks.RecordFilterLoader
import app.viewmodel.tasks.RecordLoadCoroutine
import app.viewmodel.tasks.homeLoadContinuation2
import app.viewmodel.tasks.loadUserInfo
import app.viewmodel.tasks.userInfoLoader
import com.py.hquc.hiwallet.model.RecordFilterModel
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.HomeViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import com.qiyi.hiwallet.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The main area's jobs against the backend stand-in: home wallets, profile and main user info, the record list. */
@RunWith(RobolectricTestRunner::class)
class MainAreaTest : StubSessionTest() {
    @Before
    fun setUp() = stub.pointApp()

    @Test
    fun homeProfileAndMainLoadTheSignedInUser() = runBlocking {
        val userId = stub.signIn("home@example.test", "Nick").userId
        stub.api().credit(userId, 1, 25.0)

        val home = HomeViewModel()
        homeLoadContinuation2(home)
        val wallet = home.stateFlow.value.walletList!!.single() as WalletModel
        assertEquals(25.0, wallet.availableAmount, 1e-9)

        val profile = ProfileViewModel()
        profile.loadUserInfo(false, "")
        assertEquals("home@example.test", profile.stateFlow.value.userInfo.email)

        val main = MainViewModel()
        userInfoLoader(main, false, "")
        assertEquals(userId, main.state.value.userInfo.id)
    }

    @Test
    fun recordListFollowsTheTradeTypeFilter() {
        val userId = stub.signIn("record@example.test", "Nick").userId
        stub.api().credit(userId, 1, 10.0)
        val model = RecordViewModel()
        runBlocking {
            RecordFilterLoader(model, ApplicationProvider.getApplicationContext()).load()
            RecordLoadCoroutine(model, null)
        }
        val filters = model.stateFlow.value.recordFilterList.map { (it as RecordFilterModel).status }
        assertEquals(listOf(99, 3, 4, 1, 2, 5, 6, 11, 12), filters)
        assertEquals(1, model.stateFlow.value.walletInfo.currencyType)

        // The platform credit is a system record (5); "transfer in" (3) has none
        loadFirstPage(model, filters.indexOf(5))
        val records = model.stateFlow.value.recordsList.map { it as RecordModel }
        assertEquals(listOf(5), records.map { it.tradeType })
        assertEquals(10.0, records.single().changeAmount, 1e-9)

        loadFirstPage(model, filters.indexOf(3))
        assertTrue(model.stateFlow.value.recordsList.isEmpty())
    }

    @get:Rule
    val compose = appComposeRule()

    /** The record tab's filter sheet: the list follows the trade type and the period chosen. */
    @Test
    fun theRecordSheetFiltersByTypeAndPeriod() {
        val user = stub.signIn("recordsheet@example.test")
        stub.api().credit(user.userId, 1, 10.0)
        // the credit's record (the wallet's page above the list shows 10.00 too)
        val record = stub.call("pay/trade/getTradeList", user.tokenHead + user.token, com.google.gson.JsonObject().apply { addProperty("page", 1) })["data"]
            .asJsonObject["list"].asJsonArray.single().asJsonObject["orderNumber"].asString
        val app = AppScreens(compose)
        fun tab(id: Int) = compose.onAllNodes(hasText(app.text(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).onFirst()
        fun chosen(id: Int) = tab(id).fetchSemanticsNode().config.getOrNull(SemanticsProperties.Selected) == true
        // the reopened sheet slides in and puts back the filter applied before: a user taps the tabs (a second apart) until both stay chosen
        fun sheetTabs(vararg ids: Int) = app.waitUntil {
            for (id in ids) if (!chosen(id)) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
                tab(id).performClick()
            }
            ids.all { chosen(it) } && run { compose.waitForIdle(); ids.all { chosen(it) } }
        }
        fun gone(text: String) = app.waitUntil { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty() }
        app.use {
            app.tapIcon("record")
            app.waitFor(record)
            app.tap(app.text(R.string.filter_label))
            app.waitFor(app.text(R.string.transfer_in))
            sheetTabs(R.string.transfer_in, R.string.near_sixty_days)
            app.tap(app.text(R.string.apply), last = true)
            gone(record)
            app.tap(app.text(R.string.filter_label))
            sheetTabs(R.string.system_recover, R.string.near_ninety_days)
            app.tap(app.text(R.string.apply), last = true)
            app.waitFor(record)
        }
    }

    private fun loadFirstPage(model: RecordViewModel, statusIndex: Int) {
        val state = model.stateFlow.value
        model.updateState(state.copy(isLoading = true, filterModel = state.filterModel.copy(statusIndex = statusIndex)))
        model.loadRecords(true)
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (model.stateFlow.value.isLoading && System.currentTimeMillis() < deadline)
    }
}
