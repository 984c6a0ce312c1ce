/*
 * run() suspends while collecting the register view model's events. Each LoginSuccessEvent
 * navigates to register_completed and pops register itself off the back stack, and other events
 * are ignored.
 */
package app.ui.member

import androidx.navigation.NavHostController
import app.events.types.LoginSuccessEvent
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel

class RegisterCollectCoroutine(
    private val registerViewModel: RegisterViewModel,
    private val navController: NavHostController
) {
    suspend fun run() {
        registerViewModel.eventsFlow.collect {
            if (it is LoginSuccessEvent) navController.navigate("register_completed") { popUpTo("register") { inclusive = true } }
        }
    }
}
