package app.ui.member

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigate-option blocks shared by several screens, picked by [kind]: every one opens its
 * route single-top; kind 9 (back to "login" after signing out) also clears the back stack.
 */
class NavigateOptionsBuilder(
    private val navController: NavController,
    private val kind: Int
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        if (kind == 9) {
            options.popUpTo(navController.graph.id) { inclusive = true }
        }
        options.launchSingleTop = true
    }
}

/** Back to the previous screen, as the payment-setting page names it. */
fun NavController.backScreen() = popBackStack()
