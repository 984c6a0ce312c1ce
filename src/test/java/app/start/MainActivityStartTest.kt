package app.start

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.nav.NavGraphLambda
import app.rules.AppPrefs
import app.socket.WebSocketClient
import app.state.copy
import app.support.ErrorMessages
import app.support.StubSessionTest
import app.support.appComposeRule
import app.viewmodel.tasks.cUsedAddSubmitJob
import app.viewmodel.tasks.qrcodeGenerateJob
import com.py.hquc.hiwallet.MainActivity
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import theme.ThemeSurface

/**
 * The program from its start: MainActivity, the root graph, splash, sign-in and the main screen, against the
 * backend stand-in. Each screen it reaches is printed (its texts) and saved as target/screens/<name>.png.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, androidx.compose.ui.test.ExperimentalTestApi::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest : StubSessionTest() {
    @get:Rule
    val compose = appComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Prints the texts of the screen shown and saves its picture. */
    private fun show(scenario: ActivityScenario<MainActivity>, name: String) {
        compose.waitForIdle()
        val texts = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        println("[$name] " + texts.joinToString(" | "))
        val dir = File("target/screens").apply { mkdirs() }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** [email] registered, the app pointed at the stand-in and signed out: the screens sign in. */
    private fun signIn(email: String) {
        stub.register(email, "Start")
        AppPrefs.put(AppPrefs.getStore(), "speed_domain", stub.backend.domain())
        AppPrefs.put(AppPrefs.getStore(), "token", "")
    }

    private fun logInThroughTheScreen(scenario: ActivityScenario<MainActivity>, email: String) {
        waitForText(context.getString(R.string.login_now))
        show(scenario, "login")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput("secret1")
        compose.onNode(hasText(context.getString(R.string.login_now))).performClick()
        waitForText(context.getString(R.string.order_detail_label))
        show(scenario, "main")
    }

    @Test
    fun startsAtSplashThenSignsInToTheMainScreen() {
        signIn("start@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // no token: the splash hands over to the sign-in page; signed in: the main screen with its tabs
            logInThroughTheScreen(scenario, "start@example.com")
            assertFalse((AppPrefs.sharedPreferences.getString("token", "") as String).isBlank())
            // the device-identification SDK's visitor id, stored at the start, went with the sign-in
            val visitorId = AppPrefs.sharedPreferences.getString("fingerprint_visitor_id", "") as String
            assertFalse(visitorId.isBlank())
            val device = stub.api().lastDevice(stub.api().userIdByEmail("start@example.com"))
            assertEquals("android-app-$visitorId", device.get("deviceFinger").asString)
        }
        // with the stored token a new start goes from the splash straight to main
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText(context.getString(R.string.order_detail_label))
            assertTrue(compose.onAllNodes(hasText(context.getString(R.string.login_now))).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun theHomeBuyEntryAsksForVerificationThenOpensTheTradePage() {
        signIn("entry@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            logInThroughTheScreen(scenario, "entry@example.com")
            compose.onNode(hasText(context.getString(R.string.buy_label))).performClick()
            waitForText(context.getString(R.string.authenticate_no_pass_content))
            show(scenario, "verify_first")
            compose.onNode(hasText(context.getString(R.string.not_yet))).performClick()
            stub.api().reviewRealName(stub.api().userIdByEmail("entry@example.com"), true)
            compose.onNode(hasText(context.getString(R.string.buy_label))).performClick()
            waitForText(context.getString(R.string.trade_quick_effective_mode))
            show(scenario, "trade_root")
        }
    }

    /** The signed-in user's wallet account of currency 1 (her QR page's list). */
    private fun walletAccount(): String = runBlocking {
        (AccountRepository().fetchCurrencyRates().data as List<*>).map { it as WalletAccountModel }.first { it.currencyType == 1 }.account
    }

    @Test
    @Config(qualifiers = "h800dp") // the page's "next" below the fold of the default screen
    fun aTransferToTheScannedThenASavedAccountEndsOnItsCompletedPage() {
        // Bob's wallet code of currency 1, as his QR page draws it, saved as the picture Alice picks
        stub.pointApp()
        stub.signedIn(stub.register("scanned@example.com"))
        val bobQr = QrcodeViewModel()
        runBlocking { qrcodeGenerateJob(bobQr, context) }
        @Suppress("UNCHECKED_CAST")
        val bobWallet = (bobQr.stateFlow.value.walletList as List<WalletAccountModel>).indexOfFirst { it.currencyType == 1 }
        val picture = File(context.filesDir, "bob-qrcode.png")
        FileOutputStream(picture).use { (bobQr.stateFlow.value.qrcodeList[bobWallet] as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://media/picked/bob-qrcode.png")
        shadowOf(context.contentResolver).registerInputStream(uri, picture.inputStream())
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        // Carl's wallet is one of Alice's saved accounts; she has 100 on hers
        val carl = stub.signedIn(stub.register("carl@example.com"))
        val carlAccount = walletAccount()
        val alice = stub.signIn("scanner@example.com")
        stub.api().reviewRealName(alice.userId, true)
        stub.api().credit(alice.userId, 1, 100.0)
        val saved = CUsedAddViewModel()
        saved.updateState(saved.state.value.copy(model = CUsedAccountModel(currencyType = 1, tradeMemberAccount = carlAccount, remark = "Carl")))
        assertEquals(200, runBlocking { saved.cUsedAddSubmitJob() }.code)
        AppPrefs.put(AppPrefs.getStore(), "token", "")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            logInThroughTheScreen(scenario, "scanner@example.com")
            compose.onAllNodes(hasText(context.getString(R.string.transfer_out)))[0].performClick()
            waitForText("CNYT")
            compose.onNode(hasText("CNYT")).performClick()
            compose.onNode(hasText(context.getString(R.string.scan_label))).performClick()
            waitForText(context.getString(R.string.scan_to_pay))
            compose.onNode(hasContentDescription("right_icon")).performClick()
            compose.waitForIdle()
            scenario.onActivity {
                val picker = shadowOf(it).nextStartedActivityForResult.intent
                shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
            }
            waitForText(bobQr.stateFlow.value.walletList[bobWallet].let { (it as WalletAccountModel).account })
            show(scenario, "transfer_out_scanned")
            // the saved account picked instead
            compose.onNode(hasText(context.getString(R.string.common_opposite))).performClick()
            waitForText("Carl")
            compose.onNode(hasText("Carl")).performClick()
            waitForText(carlAccount)
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("40")
            compose.onNode(hasText(context.getString(R.string.next))).performClick()
            waitForText(context.getString(R.string.transfer_text_pay_password))
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("123456")
            compose.onNode(hasText(context.getString(R.string.confirm))).performClick()
            waitForText(context.getString(R.string.trade_success))
            show(scenario, "transfer_out_completed")
        }
        assertEquals(60.0, stub.api().available(alice.userId, 1), 1e-9)
        assertEquals(40.0, stub.api().available(carl.userId, 1), 1e-9)
    }

    @Test
    fun anExpiredSessionSignsOutToTheLoginPage() {
        signIn("expired@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            logInThroughTheScreen(scenario, "expired@example.com")
            stub.api().expireSessions(stub.api().userIdByEmail("expired@example.com"))
            // the next request (the order tab's list) gets 10007
            compose.onAllNodes(hasText(context.getString(R.string.order_detail_label)))[0].performClick()
            waitForText(context.getString(R.string.login_now))
            show(scenario, "signed_out")
        }
    }

    @Test
    fun aRechargeNotificationOpensItsRecord() {
        signIn("notify@example.com")
        // the app's one socket client may still be open for the user of an earlier test
        WebSocketClient.instance.socket?.close(1000, "normal close")
        while (WebSocketClient.instance.socket != null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            logInThroughTheScreen(scenario, "notify@example.com")
            // once the app's socket is signed in, the stand-in credits the wallet and notifies
            val manager = context.getSystemService(NotificationManager::class.java)
            var credited = false
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.mainClock.advanceTimeByFrame() // runs the effects' queued coroutines
                val userId = stub.api().userIdByEmail("notify@example.com")
                if (!credited && stub.api().online(userId)) credited = true.also { stub.api().credit(userId, 1, 25.0) }
                shadowOf(manager).allNotifications.isNotEmpty()
            }
            val intent = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
            scenario.onActivity {
                ReflectionHelpers.callInstanceMethod<Unit>(it, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))
            }
            waitForText(context.getString(R.string.system_recover))
            show(scenario, "record_detail")
        }
    }

    /** The startup checks run when the app comes back to the front past the splash. */
    private fun backToTheFront(scenario: ActivityScenario<MainActivity>) {
        waitForText(context.getString(R.string.login_now))
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
    }

    @Test
    fun aForcedUpdateOpensTheUpdateDialog() {
        stub.api().latestVersion = "9.9.9"
        stub.api().forceUpdate = 1
        try {
            signIn("update@example.com")
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                backToTheFront(scenario)
                waitForText(context.getString(R.string.update_version_to_new))
                show(scenario, "update_version")
            }
        } finally {
            stub.api().latestVersion = "1.5.0"
            stub.api().forceUpdate = 0
        }
    }

    @Test
    fun offlineTheConnectionErrorShows() {
        signIn("offline@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            backToTheFront(scenario)
            waitForText(ErrorMessages.resolveMessage(context, 8888))
            show(scenario, "connect_error")
        }
    }

    private val routes = listOf(
        "main", "register", "register_completed", "forget_password", "qrcode", "transfer_out", "transfer_out_completed",
        "buy_currency", "buy_completed", "sell_currency", "sell_completed", "order", "order_status", "pending_order_detail",
        "announcement", "announcement_detail", "notification", "real_verified", "real_verified_completed", "chat",
        "record_detail", "edit_user_info", "password_manager", "edit_login_password", "edit_trade_password",
        "forget_trade_password", "real_verify_review", "original_phone", "edit_phone", "common_used_account_manager",
        "common_used_select", "common_used_add", "common_used_edit", "bank_card_manager", "add_bank_card", "edit_bank_card",
        "alarm", "about_us", "add_contact", "edit_contact", "edit_contact_user_info", "block_user", "terms_of_service",
        "privacy_policy", "send_image", "customer_service", "my_account", "merchant_manager", "add_merchant",
        "select_currency_type", "trade", "biometric", "safety", "bottom_to_top_web_view", "payment_setting",
        "third_payment_setting", "offline_deposit", "trade_root", "media_root", "media_scrollable", "profile", "customer_chat",
        "merchant_order", "unlock_account/routes@example.com", "phone_manager/13800000000", "qrcode_scan", "login",
    )

    /** The title [text] reads: its pixels span dark and light, not white text on a light bar. */
    private fun assertTitleReads(scenario: ActivityScenario<MainActivity>, text: String) {
        val bounds = compose.onAllNodes(hasText(text)).onFirst().fetchSemanticsNode().boundsInWindow
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val luminance = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
                (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> android.graphics.Color.luminance(bitmap.getPixel(x, y)) }
            }
            assertTrue("$text does not read", luminance.max() - luminance.min() > 0.5f)
        }
    }

    private val titles = mapOf(
        "payment_setting" to R.string.payment_setting, "alarm" to R.string.alarm_notification_label,
        "add_contact" to R.string.add_contact, "transfer_out_completed" to R.string.trade_success,
    )

    /** Every route of the root graph (NavGraphLambda, as RootNavHost builds it) opens its screen for a signed-in user. */
    @Test
    fun everyRouteOpensItsScreen() {
        stub.pointApp()
        stub.signedIn(stub.register("routes@example.com"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(context.getString(R.string.order_detail_label))).fetchSemanticsNodes().isNotEmpty() }
            lateinit var navController: NavHostController
            scenario.onActivity { activity ->
                activity.setContent {
                    ThemeSurface(false) {
                        val controller = rememberNavController().also { navController = it }
                        val saved: SavedStateViewModel = viewModel()
                        NavHost(controller, startDestination = "main") {
                            NavGraphLambda(controller, saved, "hiwallet://deeplink", 5).buildNavGraph(this)
                        }
                    }
                }
            }
            compose.waitForIdle()
            // an exception in a screen's coroutine would end the app: collect them per route
            val failures = mutableListOf<String>()
            var route = ""
            val thread = Thread.currentThread()
            val previous = thread.uncaughtExceptionHandler
            thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> failures += "$route: $e" }
            for (next in routes) {
                route = next
                scenario.onActivity { navController.navigate(route) }
                compose.waitForIdle()
                val texts = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
                    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                println("[$route] " + texts.take(12).joinToString(" | "))
                titles[route]?.let { assertTitleReads(scenario, context.getString(it)) }
                scenario.onActivity { navController.popBackStack() }
            }
            thread.uncaughtExceptionHandler = previous
            assertEquals(emptyList<String>(), failures)
        }
    }
}
