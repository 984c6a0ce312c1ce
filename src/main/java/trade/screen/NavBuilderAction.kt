/*
 * Wraps an action id as a one-argument function for navigation option builders. The companion
 * holds one shared instance for each id from 0 to 5, and invoke chooses its effect from the id
 * alone.
 */
package trade.screen

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Actions 0 and 1 yield null; 2 and 3 configure a navigate call, the rest a popUpTo call.
class NavBuilderAction(private val actionId: Int) : Function1<Any?, Any?> {
    companion object {
        val navigateSingleTop: NavBuilderAction = NavBuilderAction(0)
        val navigatePopUpToFirst: NavBuilderAction = NavBuilderAction(1)
        val navigatePopUpToSecond: NavBuilderAction = NavBuilderAction(2)
        val navigateRestoreState: NavBuilderAction = NavBuilderAction(3)
        val navigateClearBackStack: NavBuilderAction = NavBuilderAction(4)
        val navigateInclusive: NavBuilderAction = NavBuilderAction(5)
    }

    override fun invoke(navOrder: Any?): Any? {
        when (actionId) {
            // These ids return before touching navOrder, so any argument, including null, is
            // accepted.
            0, 1 -> return null
            // A non-NavOptionsBuilder argument throws ClassCastException here; ids 4 and 5
            // likewise require a PopUpToBuilder.
            2, 3 -> (navOrder as NavOptionsBuilder).launchSingleTop = true
            else -> (navOrder as PopUpToBuilder).inclusive = true
        }
        return Unit
    }
}
