package app.account

import account.dismissError
import androidx.test.core.app.ApplicationProvider
import app.state.copy
import app.support.AppScreens
import app.support.StubSessionTest
import app.support.appComposeRule
import android.content.Intent
import com.qiyi.hiwallet.R
import org.robolectric.Shadows.shadowOf
import app.viewmodel.tasks.qrcodeGenerateJob
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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

    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule
    val compose = appComposeRule()

    /** Home's 收款码 shows the user's wallet QR code; 分享二维码 offers its picture and address to the share chooser. */
    @Test
    @Config(qualifiers = "h900dp") // the share button below the fold of the default screen
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shared picture is the page drawn into a bitmap
    fun myQrcodeIsShared() {
        stub.pointApp()
        val user = stub.signIn("share@example.com")
        stub.api().reviewRealName(user.userId, true)
        val account = stub.call("api/wallet/getWalletAccount", user.tokenHead + user.token)["data"].asJsonArray[0].asJsonObject["account"].asString
        val app = AppScreens(compose)
        app.use {
            app.tap(app.text(R.string.qrcode_title))
            app.tapLast(app.text(R.string.share_qrcode))
            var chooser: Intent? = null
            app.waitUntil { chooser = shadowOf(app.context as android.app.Application).nextStartedActivity; chooser != null }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            @Suppress("DEPRECATION")
            val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(account, share.getStringExtra(Intent.EXTRA_TEXT))
            assertTrue(share.hasExtra(Intent.EXTRA_STREAM))
        }
    }
}
