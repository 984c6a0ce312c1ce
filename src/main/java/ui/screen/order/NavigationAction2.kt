/*
 * Runs one navigation step chosen by actionType. Values 17 and 16 open their password-editing
 * routes with NavigateOptionsBuilder options, and any other value pops the back stack.
 */
package ui.screen.order

import androidx.navigation.NavHostController
import app.ui.member.NavigateOptionsBuilder

class NavigationAction2(
    private val navController: NavHostController,
    private val actionType: Int
) : Function0<Unit> {

    override fun invoke() {
        when (actionType) {
            17 -> navController.navigate("edit_trade_password", NavigateOptionsBuilder(navController, 8))
            16 -> navController.navigate("edit_login_password", NavigateOptionsBuilder(navController, 7))
            else -> navController.popBackStack()
        }
    }
}
