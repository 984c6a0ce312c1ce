package app.ui.member

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.device.UiHelpers
import app.events.types.RealVerifiedSuccessEvent
import app.state.RealVerifiedUiState
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

/**
 * The real-name screen's navigation: kind 0 (back key) and 1 (title bar back) return to the previous step or leave
 * the screen on the first; kind 2 opens the app's system settings to grant the camera permission.
 */
class RealVerifiedNavigator(
    private val state: State<RealVerifiedUiState>,
    private val model: RealVerifiedViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> if (state.value.step > 0) {
                model.submitVerification(state.value.copy(step = state.value.step - 1))
            } else {
                navController.popBackStack()
            }
            else -> {
                model.submitVerification(state.value.copy(showPermissionSetting = false))
                val context = navController.context
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                UiHelpers.openAppSettings(context, "package", null, intent, intent)
            }
        }
    }
}

/** Collects the view model's events: a submitted verification opens the completed page in place of this one. */
suspend fun RealVerifiedEvents(model: RealVerifiedViewModel, navController: NavHostController) {
    model.eventsFlow.collect { event ->
        if (event == RealVerifiedSuccessEvent) {
            navController.navigate("real_verified_completed") {
                popUpTo("real_verified") { inclusive = true }
            }
        }
    }
}
