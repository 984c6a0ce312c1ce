package ui.screen.order

import androidx.navigation.f0_2
import app.ui.member.NavigateOptionsBuilder

class NavigationAction2(
    private val navController: f0_2,
    private val actionType: Int
) : Function0<Unit> {

    override fun invoke() {
        when (actionType) {
            17 -> navController.n("edit_trade_password", NavigateOptionsBuilder(navController, 8))
            16 -> navController.n("edit_login_password", NavigateOptionsBuilder(navController, 7))
            else -> navController.p()
        }
    }
}
