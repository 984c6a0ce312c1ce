package app.start

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.nav.NavGraphLambda
import app.rules.AppPrefs
import com.py.hquc.hiwallet.MainActivity
import com.py.hquc.hiwallet.model.LoginInfoModel
import com.py.hquc.hiwallet.model.request.RegisterRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StubBackend
import theme.ThemeSurface

/** Every route of the root graph (NavGraphLambda, as RootNavHost builds it) opens its screen for a signed-in user. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, androidx.compose.ui.test.ExperimentalTestApi::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RouteSmokeTest {
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = StubBackend().start()
            backend.installTrustStore()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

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

    @Test
    fun everyRouteOpensItsScreen() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppPrefs.init(context)
        AppPrefs.putString("speed_domain", backend.domain())
        val info = runBlocking {
            val repository = AccountRepository()
            repository.queryRecords("routes@example.com", true)
            repository.register(RegisterRequest("nick", "routes@example.com", "secret1", "123456", backend.lastEmailCode("routes@example.com"))).data as LoginInfoModel
        }
        AppPrefs.putString("token", info.tokenHead + info.token)
        AppPrefs.putInt("user_id", info.userId)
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
                scenario.onActivity { navController.popBackStack() }
            }
            thread.uncaughtExceptionHandler = previous
            assertEquals(emptyList<String>(), failures)
        }
    }
}
