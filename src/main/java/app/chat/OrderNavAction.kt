package app.chat

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for opening an order ("order" / "order_status") from the chat's buy or sell
 * order list; [kind] 2/3 come from the buy list, 4/5 from the sell list. The order page is opened once.
 */
class OrderNavAction(
    private val navController: NavHostController,
    private val kind: Int
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
