/*
 * Option-builder functions for navigation, selected by kind and shared through fixed companion
 * instances.
 */
package app.merchant.ui

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// 🔥 Navigation 处理
class NavigateAction(private val kind: Int) : Function1<Any, Any?> {
    companion object {
        val POP_UP_TO = NavigateAction(0)
        val NAVIGATE_ADD_MERCHANT = NavigateAction(1)
        val NAVIGATE_OPTIONS_2 = NavigateAction(2)
        val NAVIGATE_OPTIONS_3 = NavigateAction(3)
        val NAVIGATE_OPTIONS_4 = NavigateAction(4)
        val NAVIGATE_OPTIONS_5 = NavigateAction(5)
        val NAVIGATE_OPTIONS_6 = NavigateAction(6)
    }

    /**
     * Kind 0 casts p1 to PopUpToBuilder, while kinds 1, 3, 5, 6 and any other unknown kind cast it
     * to NavOptionsBuilder. A wrong argument type throws ClassCastException. Kinds 2 and 4 ignore
     * p1. Kind 4 returns null and every other kind returns Unit.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                val popUpTo = p1 as PopUpToBuilder
                popUpTo.inclusive = true
            }
            1 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Removes add_merchant and everything above it from the back stack before the new
                // destination is pushed.
                navOptions.popUpTo("add_merchant") {
                    inclusive = true
                }
                navOptions.launchSingleTop = true
            }
            2 -> Unit
            4 -> null
            else -> {
                val navOptions = p1 as NavOptionsBuilder
                navOptions.launchSingleTop = true
            }
        }
    }
}
