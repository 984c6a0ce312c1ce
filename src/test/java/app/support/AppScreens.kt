package app.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.rules.SINGLE_CLICK_INTERVAL_MS
import app.socket.WebSocketClient
import com.py.hquc.hiwallet.MainActivity
import com.qiyi.hiwallet.R
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.test.StandardTestDispatcher
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The app as its user drives it: MainActivity started for the signed-in user, controls found by their text or icon. */
open class AppScreens(protected val compose: ComposeTestRule) {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun text(id: Int): String = context.getString(id)

    /** Waits until [done] holds, the main looper (where the view models resume) run meanwhile. */
    fun waitUntil(done: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    /** Waits until [matcher] matches a node; else fails naming the texts on the screen. */
    fun waitFor(matcher: SemanticsMatcher) = try {
        waitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        val texts = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        throw AssertionError("no ${matcher.description} among: " + texts.joinToString(" | "), e)
    }

    /** Waits until [text] shows (as a part of a node's text). */
    fun waitFor(text: String) = waitFor(hasText(text, substring = true))

    /** Taps the first (or with [last], the last, e.g. a dialog's) node showing exactly [text]. */
    fun tap(text: String, last: Boolean = false) {
        waitFor(hasText(text))
        compose.onAllNodes(hasText(text)).let { if (last) it.onLast() else it.onFirst() }.performClick()
    }

    /** Taps the last node showing [text] (a sheet's comes last) as a user does, the click debounce after the tap before. */
    fun tapLast(text: String) {
        waitFor(text)
        ShadowSystemClock.advanceBy(Duration.ofMillis(SINGLE_CLICK_INTERVAL_MS))
        compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performClick()
    }

    /** Taps the icon described as [description]. */
    fun tapIcon(description: String) {
        waitFor(hasContentDescription(description))
        compose.onAllNodes(hasContentDescription(description)).onFirst().performClick()
    }

    /** MainActivity started for the signed-in user (the stored token), at its main screen. */
    fun start(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { waitFor(text(R.string.order_detail_label)) }

    /**
     * Runs [block] on MainActivity started (see [start]); then closes the app's one socket client, which a later
     * start (of another stand-in) opens anew.
     */
    fun use(block: (ActivityScenario<MainActivity>) -> Unit) = start().use { scenario ->
        block(scenario)
        val client = WebSocketClient.instance
        // closed normally, and again where a reconnect (of an earlier test's failed socket) opened it anew meanwhile
        waitUntil {
            client.socket?.close(1000, "normal close")
            client.socket == null && !client.connecting
        }
    }

    /** The first view of type [type] in the activity's window (a plain Android view inside a screen). */
    fun <T : View> view(scenario: ActivityScenario<MainActivity>, type: Class<T>): T {
        var found: View? = null
        fun search(v: View) {
            if (found == null && type.isInstance(v)) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))
        }
        scenario.onActivity { search(it.window.decorView) }
        return type.cast(found)!!
    }
}

/**
 * The tests' compose rule. Robolectric clears the main looper after each test; a dispatch that Compose's main
 * dispatcher had scheduled there is lost, and the dispatcher, still marked scheduled, never runs again (its
 * snapshot changes stay unapplied and Compose never idles). Such a dispatch is scheduled anew first. Each test's app
 * gets a fresh socket event bus ([freshEvents]).
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, androidx.compose.ui.test.ExperimentalTestApi::class)
fun appComposeRule(): ComposeTestRule {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    val callback = field("dispatchCallback").get(main)
    synchronized(field("lock").get(main)!!) {
        if (field("scheduledTrampolineDispatch").getBoolean(main)) (field("handler").get(main) as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(main)) {
            (field("choreographer").get(main) as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }
    WebSocketClient.instance.freshEvents()
    return createEmptyComposeRule(StandardTestDispatcher())
}
