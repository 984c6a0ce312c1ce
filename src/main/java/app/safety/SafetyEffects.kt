package app.safety

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.events.types.SessionExpiredEvent
import app.rules.AppPrefs
import app.state.SafetyUiState
import app.state.copy
import app.viewmodel.tasks.LoadUserInfoTask
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import factory.SessionManager

/** A tap on the safety page: [tag] names the row or dialog button, [on] its value (switches, the phone row). */
data class SafetyAction(val tag: String, val on: Boolean)

/** Loads the signed-in user for the safety page. */
suspend fun loadSafetyData(model: SafetyViewModel) {
    LoadUserInfoTask(false, model, "")
}

/** The user is loaded: the biometric switches show what was set up on this device for this user. */
fun stateChangeEffect(state: SafetyUiState, model: SafetyViewModel) {
    val userId = state.userInfo.id
    val login = userId != 0 && AppPrefs.getInt("biometric_login_user_id", 0) == userId
    val trade = login && !AppPrefs.getString("trade_password", "").isNullOrEmpty()
    model.updateState(model.stateFlow.value.copy(isBiometricLogin = login, isBiometricTrade = trade))
}

/** Carries out the taps of the safety page that the view model passes on. */
suspend fun safetyEvents(
    model: SafetyViewModel,
    context: Context,
    state: SafetyUiState,
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
) {
    val current = object : State<SafetyUiState> {
        override val value: SafetyUiState get() = model.stateFlow.value
    }
    model.eventsFlow.collect { event ->
        if (event !is SafetyAction) return@collect
        val ui = current.value
        when (event.tag) {
            // the real-name row (on = false) and the phone row (on = true)
            "" -> if (event.on) {
                if (ui.userInfo.phone.isBlank()) rootController.navigate("edit_phone")
                else rootController.navigate("phone_manager/${ui.userInfo.phone}")
            } else when (ui.userInfo.authenticationStatus) {
                0 -> model.updateState(ui.copy(showKyc = true))
                1 -> {
                    // the review page reads the user it shows from the saved state
                    savedStateViewModel.saveValue("real_verify_review", Gson().toJson(ui.userInfo))
                    rootController.navigate("real_verify_review")
                }
                else -> rootController.navigate("real_verified_completed")
            }
            "biometric" -> BiometricSwitchHandler(current, savedStateViewModel, rootController, model, 0)(ui.isBiometricLogin)
            "biometric_trade" -> BiometricSwitchHandler(current, savedStateViewModel, rootController, model, 1)(ui.isBiometricTrade)
            "error" -> model.updateState(ui.copy(error = ErrorModel()))
            "logout" -> model.updateState(ui.copy(showLogout = true))
            "logout_cancel" -> model.updateState(ui.copy(showLogout = false))
            // the root collector clears the session and opens the sign-in page
            "logout_confirm" -> {
                model.updateState(ui.copy(showLogout = false))
                SessionManager.instance.post(SessionExpiredEvent)
            }
            "kyc" -> {
                model.updateState(ui.copy(showKyc = false))
                if (event.on) rootController.navigate("real_verified")
            }
        }
    }
}
