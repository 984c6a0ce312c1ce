/*
 * A no-argument callback whose integer kind picks one of four navigation moves. Kinds 0, 1, 3, 4,
 * 7, 12, 13, 20, 23, 25, 26 and 27 pop the back stack. Kinds 8 to 11, 14 to 18 and 21 go to
 * "main". Kinds 19 and 22 go to "trade_root". Kinds 2, 5, 6, 24 and 28, and any unlisted value
 * including negatives, go to "payment_setting".
 */
package ui.screen.order

import androidx.navigation.NavHostController

class NavigationAction(
    private val navController: NavHostController,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // popBackStack returns false when nothing can be popped, and that result is
                // ignored here, so such a kind then does nothing.
                navController.popBackStack()
            }
            1 -> {
                navController.popBackStack()
            }
            2 -> {
                // launchSingleTop keeps a second copy of a destination from being pushed when that
                // destination is already on top of the back stack.
                navController.navigate("payment_setting") { launchSingleTop = true }
            }
            3 -> {
                navController.popBackStack()
            }
            4 -> {
                navController.popBackStack()
            }
            5 -> {
                navController.navigate("payment_setting") { launchSingleTop = true }
            }
            6 -> {
                navController.navigate("payment_setting") { launchSingleTop = true }
            }
            7 -> {
                navController.popBackStack()
            }
            8 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            9 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            10 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            11 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            12 -> {
                navController.popBackStack()
            }
            13 -> {
                navController.popBackStack()
            }
            14 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            15 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            16 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            17 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            18 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            19 -> {
                navController.navigate("trade_root") { launchSingleTop = true }
            }
            20 -> {
                navController.popBackStack()
            }
            21 -> {
                navController.navigate("main") { launchSingleTop = true }
            }
            22 -> {
                navController.navigate("trade_root") { launchSingleTop = true }
            }
            23 -> {
                navController.popBackStack()
            }
            24 -> {
                navController.navigate("payment_setting") { launchSingleTop = true }
            }
            25 -> {
                navController.popBackStack()
            }
            26 -> {
                navController.popBackStack()
            }
            27 -> {
                navController.popBackStack()
            }
            28 -> {
                navController.navigate("payment_setting") { launchSingleTop = true }
            }
            else -> {
                // Any kind above 28 or below 0 lands here; for example, kind 29 opens
                // payment_setting.
                navController.navigate("payment_setting") { launchSingleTop = true }
            }
        }
    }
}
