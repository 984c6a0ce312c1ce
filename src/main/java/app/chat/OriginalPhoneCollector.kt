package app.chat

import androidx.navigation.NavHostController
import app.events.types.ChatDisabledEvent

/** The bound phone is verified: on to edit_phone. */
class OriginalPhoneCollector(private val navController: NavHostController) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        if (event == ChatDisabledEvent) navController.navigate("edit_phone") { launchSingleTop = true }
    }
}
