package app.wallet

import app.state.SelectCurrencyTypeUiState
import app.state.copy
import app.support.StubSessionTest
import app.viewmodel.tasks.SelectCurrencyTypeFetch
import app.viewmodel.tasks.submitAdd
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.SelectCurrencyTypeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The currency choice and the add-saved-account page, through their view models and tasks, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest : StubSessionTest() {
    @Before
    fun setUp() = stub.pointApp()

    @Test
    fun currencyChoiceLoadsTheListAndKeepsTitleAndRoute() {
        stub.api().currencies.put(2, "USDT")
        val vm = SelectCurrencyTypeViewModel()
        vm.state.value = SelectCurrencyTypeUiState(vm.state.value.error, "Buy", "buy_currency", emptyList<Any>())

        runBlocking { SelectCurrencyTypeFetch(vm) }

        val state = vm.stateFlow.value
        assertEquals("Buy", state.title)
        assertEquals("buy_currency", state.nextRoute)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(1, 2), (state.currencyList as List<CurrencyModel>).map { it.code })
    }

    @Test
    fun savedAccountAddShowsDoneAndABlankAccountIsRefused() {
        stub.signedIn(stub.register("frank.add@example.test", "N"))
        val vm = CUsedAddViewModel()
        vm.updateState(vm.state.value.copy(model = CUsedAccountModel(currencyType = 1, tradeMemberAccount = "EXT-123", remark = "shop")))
        assertTrue(vm.state.value.canSubmit)
        runBlocking { vm.submitAdd() }
        assertTrue(vm.state.value.showAddSuccess)

        val blank = CUsedAddViewModel()
        assertFalse(blank.state.value.canSubmit)
        runBlocking { blank.submitAdd() }
        assertFalse(blank.state.value.showAddSuccess)
        assertTrue(blank.state.value.error.isShow)
    }
}
