package app.account

import account.dismissError
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.nav.NavGraphLambda
import app.support.AppScreens
import app.state.copy
import app.support.StubSessionTest
import app.viewmodel.tasks.qrcodeGenerateJob
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import theme.ThemeSurface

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
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shared card is drawn from the screen
    fun myAccountCodeIsShared() {
        stub.pointApp()
        val user = stub.signIn("my-code@example.com")
        val app = AppScreens(compose)
        app.use { scenario ->
            // no control of the app leads to my_account yet: the root graph is opened on it
            scenario.onActivity { activity ->
                activity.setContent {
                    ThemeSurface(false) {
                        val controller = rememberNavController()
                        val saved: SavedStateViewModel = viewModel()
                        NavHost(controller, startDestination = "my_account") {
                            NavGraphLambda(controller, saved, "hiwallet://deeplink", 5).buildNavGraph(this)
                        }
                    }
                }
            }
            // the device's picture store takes the captured card
            val application = ApplicationProvider.getApplicationContext<android.app.Application>()
            (1..5).forEach { shadowOf(application.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$it"), ByteArrayOutputStream()) }
            app.waitFor(user.username)
            app.tap(app.text(R.string.share_label))
            app.waitUntil { shadowOf(application).peekNextStartedActivity() != null }
            val chooser = shadowOf(application).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(user.username))
        }
    }
}
