/*
 * One class serves as several navigation option blocks, and kind decides the role of each shared
 * companion instance. Pop-up kinds mark a popUpTo as inclusive. Navigate kinds pop a named route,
 * using another instance as the pop-up block, and then set launchSingleTop. A few kinds only
 * handle an activity result or return null.
 */
package ui.screen.order

import androidx.activity.result.ActivityResult
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

class NavRouteLambda(
    private val kind: Int,
) : Lambda<Unit?>(1), Function1<Any?, Unit?> {
    // kind selects whether this instance configures a pop-up, a navigation or an ignored activity result
    override fun invoke(options: Any?): Unit? {
        when (kind) {
            0, 2, 11, 23, 25, 27 -> (options as PopUpToBuilder).configurePopUpTo()
            // The cast throws ClassCastException if the argument is not an ActivityResult; on
            // success nothing else happens and Unit is returned.
            4, 10, 14 -> options as ActivityResult
            // These two kinds return null instead of Unit, without touching the argument.
            18, 22 -> return null
            else -> (options as NavOptionsBuilder).configureNavigate()
        }
        return Unit
    }

    private fun PopUpToBuilder.configurePopUpTo() {
        inclusive = true
    }

    private fun NavOptionsBuilder.configureNavigate() {
        when (kind) {
            // Worked case: kind 3 pops to buy_currency with buyCurrencyRoute, kind 2, as the
            // block, so buy_currency itself is also removed because inclusive is set.
            1 -> popUpTo("bottom_to_top_web_view", bottomToTopWebViewRoute.asPopUpToBlock())
            3 -> popUpTo("buy_currency", buyCurrencyRoute.asPopUpToBlock())
            12 -> popUpTo("trade_root", tradeRootRoute.asPopUpToBlock())
            24 -> popUpTo("order", orderRoute23.asPopUpToBlock())
            26 -> popUpTo("order", orderRoute25.asPopUpToBlock())
            28 -> popUpTo("order", route27.asPopUpToBlock())
        }
        // Navigate kinds with no popUpTo branch, such as 5 or 29, only set single top.
        launchSingleTop = true
    }

    // The pop-up instances only ever receive a PopUpToBuilder
    @Suppress("UNCHECKED_CAST")
    private fun NavRouteLambda.asPopUpToBlock(): PopUpToBuilder.() -> Unit =
        this as PopUpToBuilder.() -> Unit

    companion object {
        val bottomToTopWebViewRoute = NavRouteLambda(0)
        val route1 = NavRouteLambda(1)
        val buyCurrencyRoute = NavRouteLambda(2)
        val route3 = NavRouteLambda(3)
        val route4 = NavRouteLambda(4)
        val route5 = NavRouteLambda(5)
        val route6 = NavRouteLambda(6)
        val route7 = NavRouteLambda(7)
        val route8 = NavRouteLambda(8)
        val route9 = NavRouteLambda(9)
        val route10 = NavRouteLambda(10)
        val tradeRootRoute = NavRouteLambda(11)
        val route12 = NavRouteLambda(12)
        val route13 = NavRouteLambda(13)
        val route14 = NavRouteLambda(14)
        val route15 = NavRouteLambda(15)
        val route16 = NavRouteLambda(16)
        val route17 = NavRouteLambda(17)
        val route18 = NavRouteLambda(18)
        val route19 = NavRouteLambda(19)
        val route20 = NavRouteLambda(20)
        val route21 = NavRouteLambda(21)
        val route22 = NavRouteLambda(22)
        val orderRoute23 = NavRouteLambda(23)
        val route24 = NavRouteLambda(24)
        val orderRoute25 = NavRouteLambda(25)
        val route26 = NavRouteLambda(26)
        val route27 = NavRouteLambda(27)
        val route28 = NavRouteLambda(28)
        val route29 = NavRouteLambda(29)

        /** buy_completed replaces the trade root (SaveBuyCompletedCoroutine). */
        @JvmField val buyCompletedNavOptions = route12

        /** The placed order of the buy currency screen opens "order" in place of buy_currency (SaveOrderCoroutine). */
        @JvmField val orderNavOptions = route3
    }
}
