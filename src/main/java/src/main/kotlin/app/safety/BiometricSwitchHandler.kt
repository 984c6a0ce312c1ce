/*
 * Handles a toggle change for one of two biometric switches, chosen by mode: 0 for login and any
 * other value for trade. When checked is false, it stores a JSON BiometricModel for the current
 * user under the key "biometric" and navigates to the "biometric" route. When checked is true, it
 * blanks the stored credentials and turns the matching flags off in the safety state.
 */
package app.safety

import app.state.copy
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.rules.AppPrefs
import app.state.SafetyUiState
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BiometricModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

/**
 * Implementing (Boolean) -> Unit lets an instance be passed wherever a switch callback lambda is
 * expected.
 */
class BiometricSwitchHandler(
    private val uiState: State<SafetyUiState>,
    private val savedStateViewModel: SavedStateViewModel,
    private val navController: NavHostController,
    private val safetyViewModel: SafetyViewModel,
    private val mode: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when (mode) {
            0 -> {
                if (!checked) {
                    // The model is saved before navigate is called, so it is already stored when
                    // the route opens. Type 1 marks the login case, against type 2 in the other
                    // branch.
                    savedStateViewModel.saveValue(
                        "biometric",
                        Gson().toJson(
                            BiometricModel(
                                userId = uiState.value.userInfo.id,
                                email = uiState.value.userInfo.email,
                                type = 1,
                            ),
                        ),
                    )
                    navController.navigate("biometric")
                } else {
                    // Turning login off also clears the trade password and both flags, so trade
                    // cannot stay on without login.
                    AppPrefs.putInt("biometric_login_user_id", 0)
                    AppPrefs.putString("email", "")
                    AppPrefs.putString("login_password", "")
                    AppPrefs.putString("trade_password", "")
                    safetyViewModel.updateState(
                        uiState.value.copy(isBiometricLogin = false, isBiometricTrade = false)
                    )
                }
            }
            else -> {
                if (!checked) {
                    // Same save-then-navigate order as mode 0, but with type 2 for the trade case.
                    savedStateViewModel.saveValue(
                        "biometric",
                        Gson().toJson(
                            BiometricModel(
                                userId = uiState.value.userInfo.id,
                                email = uiState.value.userInfo.email,
                                type = 2,
                            ),
                        ),
                    )
                    navController.navigate("biometric")
                } else {
                    // Only the trade password and trade flag are reset, and the login settings
                    // stay as they are.
                    AppPrefs.putString("trade_password", "")
                    safetyViewModel.updateState(
                        uiState.value.copy(isBiometricTrade = false)
                    )
                }
            }
        }
    }
}
