/*
 * Holds thirty shared lambda objects for Navigation Compose options, each acting as either a
 * navigate options block or a popUpTo block depending on its arg. Options blocks set
 * launchSingleTop and, for most args, pop back to a fixed route using the popUpTo object one index
 * below them, whose only effect is inclusive = true. invoke is the entry point: it casts its
 * argument to the builder type that arg expects and dispatches to configureNavOptions or
 * configurePopUpTo. Passing the wrong builder to an instance throws ClassCastException.
 */
package ui.screen.order

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * Shared navigate / popUpTo option blocks; [arg] selects which block this instance applies.
 */
class NavigationActions(val arg: Int) : Function1<Any?, Any?> {
    /**
     * Instances are created once and reused, and the odd ones from 1 to 23 plus navAction28 serve
     * as popUpTo blocks for the options block one index above, for example navAction4 relies on
     * navAction3.
     */
    companion object {
        val navAction0 = NavigationActions(0)
        val navAction1 = NavigationActions(1)
        val navAction2 = NavigationActions(2)
        val navAction3 = NavigationActions(3)
        val navAction4 = NavigationActions(4)
        val navAction5 = NavigationActions(5)
        val navAction6 = NavigationActions(6)
        val navAction7 = NavigationActions(7)
        val navAction8 = NavigationActions(8)
        val navAction9 = NavigationActions(9)
        val navAction10 = NavigationActions(10)
        val navAction11 = NavigationActions(11)
        val navAction12 = NavigationActions(12)
        val navAction13 = NavigationActions(13)
        val navAction14 = NavigationActions(14)
        val navAction15 = NavigationActions(15)
        val navAction16 = NavigationActions(16)
        val navAction17 = NavigationActions(17)
        val navAction18 = NavigationActions(18)
        val navAction19 = NavigationActions(19)
        val navAction20 = NavigationActions(20)
        val navAction21 = NavigationActions(21)
        val navAction22 = NavigationActions(22)
        val navAction23 = NavigationActions(23)
        val navAction24 = NavigationActions(24)
        val navAction25 = NavigationActions(25)
        val navAction26 = NavigationActions(26)
        val navAction27 = NavigationActions(27)
        val navAction28 = NavigationActions(28)
        val navAction29 = NavigationActions(29)
    }

    /**
     * The casts below reinterpret a Function1<Any?, Any?> as a PopUpToBuilder extension lambda,
     * which works because extension function types erase to Function1 at runtime, so popUpTo calls
     * invoke with the builder as p1.
     */
    @Suppress("UNCHECKED_CAST")
    fun configureNavOptions(opts: NavOptionsBuilder) {
        // Example for arg 4: navigation pops back to "order_status" and removes that entry too,
        // because navAction3 sets inclusive, then launches the target single top so a copy already
        // on top is reused.
        when (arg) {
            0 -> opts.launchSingleTop = true
            2 -> {
                opts.popUpTo("order_status", navAction1 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            4 -> {
                opts.popUpTo("order_status", navAction3 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            6 -> {
                opts.popUpTo("order_status", navAction5 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            8 -> {
                opts.popUpTo("order_status", navAction7 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            10 -> {
                opts.popUpTo("order_status", navAction9 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            12 -> {
                opts.popUpTo("order_status", navAction11 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            14 -> {
                opts.popUpTo("order_status", navAction13 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            16 -> {
                opts.popUpTo("order_status", navAction15 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            18 -> {
                // Args 18 and 20 pop to "buy_completed" and args 22 and 24 to "sell_completed",
                // with the same inclusive pop and single-top launch.
                opts.popUpTo("buy_completed", navAction17 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            20 -> {
                opts.popUpTo("buy_completed", navAction19 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            22 -> {
                opts.popUpTo("sell_completed", navAction21 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            24 -> {
                opts.popUpTo("sell_completed", navAction23 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
            // Args 25 and 27 only avoid duplicating the top destination and leave the back stack
            // as it is.
            25 -> opts.launchSingleTop = true
            27 -> opts.launchSingleTop = true
            else -> {
                // Reached by arg 29 and by any other value not listed above; it pops inclusively
                // to "sell_currency".
                opts.popUpTo("sell_currency", navAction28 as PopUpToBuilder.() -> Unit)
                opts.launchSingleTop = true
            }
        }
    }

    /**
     * Every popUpTo block does the same thing, so the target route itself is removed along with
     * everything above it.
     */
    fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }

    /**
     * Odd args from 1 to 23 and arg 28 expect a PopUpToBuilder, and the rest expect a
     * NavOptionsBuilder.
     */
    override fun invoke(p1: Any?): Any? {
        when (arg) {
            0 -> configureNavOptions(p1 as NavOptionsBuilder)
            1 -> configurePopUpTo(p1 as PopUpToBuilder)
            2 -> configureNavOptions(p1 as NavOptionsBuilder)
            3 -> configurePopUpTo(p1 as PopUpToBuilder)
            4 -> configureNavOptions(p1 as NavOptionsBuilder)
            5 -> configurePopUpTo(p1 as PopUpToBuilder)
            6 -> configureNavOptions(p1 as NavOptionsBuilder)
            7 -> configurePopUpTo(p1 as PopUpToBuilder)
            8 -> configureNavOptions(p1 as NavOptionsBuilder)
            9 -> configurePopUpTo(p1 as PopUpToBuilder)
            10 -> configureNavOptions(p1 as NavOptionsBuilder)
            11 -> configurePopUpTo(p1 as PopUpToBuilder)
            12 -> configureNavOptions(p1 as NavOptionsBuilder)
            13 -> configurePopUpTo(p1 as PopUpToBuilder)
            14 -> configureNavOptions(p1 as NavOptionsBuilder)
            15 -> configurePopUpTo(p1 as PopUpToBuilder)
            16 -> configureNavOptions(p1 as NavOptionsBuilder)
            17 -> configurePopUpTo(p1 as PopUpToBuilder)
            18 -> configureNavOptions(p1 as NavOptionsBuilder)
            19 -> configurePopUpTo(p1 as PopUpToBuilder)
            20 -> configureNavOptions(p1 as NavOptionsBuilder)
            21 -> configurePopUpTo(p1 as PopUpToBuilder)
            22 -> configureNavOptions(p1 as NavOptionsBuilder)
            23 -> configurePopUpTo(p1 as PopUpToBuilder)
            24 -> configureNavOptions(p1 as NavOptionsBuilder)
            25 -> configureNavOptions(p1 as NavOptionsBuilder)
            // Arg 26 touches neither builder and returns null instead of Unit.
            26 -> return null
            27 -> configureNavOptions(p1 as NavOptionsBuilder)
            28 -> configurePopUpTo(p1 as PopUpToBuilder)
            else -> configureNavOptions(p1 as NavOptionsBuilder)
        }
        // Returning Unit lets the object stand in for the Unit-returning lambda types it is cast
        // to.
        return Unit
    }
}
