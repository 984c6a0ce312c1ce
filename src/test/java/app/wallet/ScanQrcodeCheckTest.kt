package app.wallet

import account.decodeQrcodeImage
import account.validateScanResult
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.tasks.generateQrcodeBitmap
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scanned code's checks: a wallet code of the expected currency goes on, anything else is refused. */
@RunWith(RobolectricTestRunner::class)
class ScanQrcodeCheckTest {
    private val launched = mutableListOf<Runnable>()
    private val scope = CoroutineScope(object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            launched += block // the hand-back to the opening page, not run here
        }
    })
    private var shown: ErrorModel? = null

    private fun check(startRoute: String, currencyType: Int, qrcode: String) {
        launched.clear()
        shown = null
        validateScanResult(
            NavHostController(ApplicationProvider.getApplicationContext()),
            SavedStateViewModel(SavedStateHandle()),
            QrcodeScanSavedModel(type = 0, currencyType = currencyType, startRoute = startRoute),
            qrcode, scope,
        ) { shown = it }
    }

    @Test
    fun walletCodeOfTheCurrencyAccepted() {
        check("transfer_out", 1, """{"account":"HW123456","type":1,"currencyType":"1"}""")
        assertNull(shown)
        assertEquals(1, launched.size)

        check("common_used_add", 2, """{"account":"HW654321","currencyType":"2"}""")
        assertNull(shown)
        check("add_contact", 0, """{"username":"hw42"}""")
        assertNull(shown)
    }

    @Test
    fun foreignCodesRefused() {
        check("transfer_out", 1, "https://example.test/pay")
        assertEquals(1034, shown!!.code)
        check("transfer_out", 1, """{"username":"hw42"}""")
        assertEquals(1034, shown!!.code)
        check("transfer_out", 1, """{"account":"HW123456","currencyType":"2"}""") // another currency's wallet
        assertEquals(1035, shown!!.code)
        check("add_contact", 0, """{"account":"HW123456","currencyType":"1"}""")
        assertEquals(1034, shown!!.code)
        check("transfer_out", 1, """{"account":null,"currencyType":"1"}""") // valid JSON, no account text
        assertEquals(1034, shown!!.code)
        check("add_contact", 0, """{"username":{"name":"hw42"}}""")
        assertEquals(1034, shown!!.code)
        assertEquals(0, launched.size)
    }

    @Test
    fun pictureOfAWalletCodeDecodes() {
        val json = """{"account":"HW123456","type":1,"currencyType":"1"}"""
        assertEquals(json, decodeQrcodeImage(generateQrcodeBitmap(json)!!))
    }
}
