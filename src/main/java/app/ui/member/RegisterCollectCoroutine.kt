package app.ui.member

import androidx.navigation.NavHostController
import app.chat.NavigationEventCollector
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel

class RegisterCollectCoroutine(
    private val registerViewModel: RegisterViewModel,
    private val navController: NavHostController
) {
    suspend fun run() {
        registerViewModel.eventsFlow.collect(
            NavigationEventCollector(navController, 5)
        )
    }
}
