package app.ui.member

import androidx.navigation.NavHostController

/**
 * Title-bar and button actions picked by [kind]: kind 25 opens "add_merchant", every other kind
 * (the back arrows and the completion button) pops the back stack.
 */
class NavActionLambda(
    private val navController: NavHostController,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> navController.navigate("add_merchant") { launchSingleTop = true }
            else -> navController.popBackStack()
        }
    }
}
