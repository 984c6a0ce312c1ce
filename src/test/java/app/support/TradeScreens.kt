package app.support

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.rules.AppPrefs
import app.rules.SINGLE_CLICK_INTERVAL_MS
import com.py.hquc.hiwallet.MainActivity
import com.qiyi.hiwallet.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlin.math.abs

/** [AppScreens] for the trade jobs: signed in through the login page, the trade root's picker, payment ticks and sheets. */
class TradeScreens(compose: ComposeTestRule) : AppScreens(compose) {
    /** Launches MainActivity signed out and signs [email] in through the login page. */
    fun launchSignedIn(email: String): ActivityScenario<MainActivity> {
        AppPrefs.putString("token", "")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(text(R.string.login_now))
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput("secret1")
        compose.onNode(hasText(text(R.string.login_now))).performClick()
        waitFor(text(R.string.order_detail_label))
        return scenario
    }

    /** Waits until [text] (its last node: a sheet's comes last) is on the screen, a sheet's done sliding up. */
    fun waitShown(text: String) {
        waitFor(text)
        compose.waitUntil(30_000) { runCatching { compose.onAllNodes(hasText(text)).onLast().assertIsDisplayed() }.isSuccess }
        compose.waitForIdle()
    }

    /** Opens the trade page [label] through the trade root's picker (its menu icon, the first: the root's title bar). */
    fun pickTradePage(label: String) {
        waitFor(hasContentDescription("right_icon"))
        ShadowSystemClock.advanceBy(Duration.ofMillis(SINGLE_CLICK_INTERVAL_MS)) // a user's taps are that far apart
        compose.onAllNodes(hasContentDescription("right_icon")).onFirst().performClick()
        waitShown(text(R.string.other_trade))
        compose.onAllNodes(hasText(label)).onLast().performClick()
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasText(text(R.string.other_trade))).assertIsNotDisplayed() }.isSuccess }
    }

    /** Ticks the payment method [label] of a trade form. */
    fun selectPayment(label: String) {
        waitFor(label)
        val text = compose.onAllNodes(hasText(label)).onFirst().fetchSemanticsNode().boundsInRoot
        val tick = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { abs(it.boundsInRoot.center.y - text.center.y) < 8f && it.boundsInRoot.right <= text.left }
            .maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("the tick of $label") { it.id == tick.id }).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("ic_check"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Types the trade password into the open trade password sheet and confirms it. */
    fun confirmTradePassword() {
        waitShown(text(R.string.pending_buy_order_trade_password_title))
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("123456")
        compose.onAllNodes(hasText(text(R.string.confirm))).onLast().performClick()
    }

    /** Waits for the pay page that the app opened, then pays [amount] on it; its answer. */
    fun payOnThePayPage(scenario: ActivityScenario<MainActivity>, amount: Double): String {
        var url: String? = null
        compose.waitUntil(30_000) {
            scenario.onActivity { url = webView(it.window.decorView)?.let { web -> shadowOf(web).lastLoadedUrl } }
            url != null
        }
        val request = Request.Builder().url(url!!).post(FormBody.Builder().add("amount", amount.toString()).build()).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webView(it) }
}
