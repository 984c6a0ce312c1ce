/*
 * Supplies reusable navigation-option callbacks. Each instance carries a kind, and invoking it
 * turns on launchSingleTop for kinds 0, 1, 3, 4, 6 and 7. The companion holds one shared instance
 * for each kind from 0 to 8.
 */
package app.finance.ui

import androidx.navigation.NavOptionsBuilder

class NavOptionsLambda(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    fun applyNavOptions(options: NavOptionsBuilder) {
        // With launchSingleTop, navigating to the destination already at the top of the back stack
        // reuses it instead of pushing a second copy.
        options.launchSingleTop=true
    }

    override fun invoke(options: NavOptionsBuilder) {
        // Kinds 2, 5 and 8 leave the options unchanged
        when (kind) {
            0, 1, 3, 4, 6, 7 -> applyNavOptions(options)
        }
    }

    companion object {
        val singleTopOption0 = NavOptionsLambda(0)
        val singleTopOption1 = NavOptionsLambda(1)
        val singleTopOption2 = NavOptionsLambda(2)
        val singleTopOption3 = NavOptionsLambda(3)
        val singleTopOption4 = NavOptionsLambda(4)
        val singleTopOption5 = NavOptionsLambda(5)
        val singleTopOption6 = NavOptionsLambda(6)
        val singleTopOption7 = NavOptionsLambda(7)
        val singleTopOption8 = NavOptionsLambda(8)
    }
}
