package app.ui.home

import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

/** Click actions of screens that hold the shared [SavedStateViewModel]; [kind] selects the action. */
class SavedStateAction(
    private val viewModel: SavedStateViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // sign-up done: verify the real name now
            1 -> navController.navigate("real_verified") {
                popUpTo("register_completed") { inclusive = true }
                launchSingleTop = true
            }
            // sign-up done: the new account is signed in, go to the dashboard
            2 -> navController.navigate("main") {
                popUpTo("register_completed") { inclusive = true }
                launchSingleTop = true
            }
            // customer service icon
            8 -> navController.navigate("customer_service") { launchSingleTop = true }
            // about page: a newer version is out
            9 -> navController.navigate("update_version")
        }
    }
}
