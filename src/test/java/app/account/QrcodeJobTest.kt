package app.account

import account.dismissError
import androidx.test.core.app.ApplicationProvider
import app.state.copy
import app.support.StubSessionTest
import app.viewmodel.tasks.qrcodeGenerateJob
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The QrcodeScreen's job: the signed-in user's wallet addresses, one QR code each, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class QrcodeJobTest : StubSessionTest() {
    @Test
    fun loadsEveryWalletWithItsQrcode() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        stub.pointApp()
        stub.signedIn(stub.register("qrcode@example.com"))

        val viewModel = QrcodeViewModel()
        runBlocking { qrcodeGenerateJob(viewModel, context) }
        @Suppress("UNCHECKED_CAST")
        val wallets = viewModel.stateFlow.value.walletList as List<WalletAccountModel>
        assertTrue(wallets.isNotEmpty())
        assertEquals(wallets.count { it.account.isNotBlank() }, viewModel.stateFlow.value.qrcodeList.size)

        viewModel.updateState(viewModel.stateFlow.value.copy(error = ErrorModel(true, 1005)))
        viewModel.dismissError()
        assertFalse(viewModel.stateFlow.value.error.isShow)
    }
}
