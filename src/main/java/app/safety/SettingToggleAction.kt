/*
 * Builds the change handler for one alarm switch; the index fixed when the lambda is created picks
 * which state field and preference key receive the checked value. Each call copies the current
 * state with one field changed, passes it to the view model, then saves the flag under the same
 * key that syncAlarmSettings reads back.
 */
package app.safety

import app.state.copy
import androidx.compose.runtime.State
import app.rules.AppPrefs
import app.state.AlarmUiState
import com.py.hquc.hiwallet.viewmodel.AlarmViewModel

/**
 * Creates a callback for a specific setting toggle. Each setting has a
 * corresponding index from 0..5.
 *
 * Preference keys map: 0 -> "alarm", 1 -> "new_message", 2 -> "ring",
 * 3 -> "vibration", 4 -> "audio".
 */
fun createSettingToggleAction(
    which: Int,
    vm: AlarmViewModel,
    uiState: State<AlarmUiState>
): (Boolean) -> Unit = { checked: Boolean ->
    when (which) {
        0 -> {
            // uiState.value is read when the toggle fires, not when the lambda is built, so
            // earlier toggles are kept in the copy.
            vm.updateState(uiState.value.copy(alarmSwitch = checked))
            AppPrefs.saveBoolean(AppPrefs.editor(), "alarm", checked)
        }
        1 -> {
            vm.updateState(uiState.value.copy(newMsgSwitch = checked))
            AppPrefs.saveBoolean(AppPrefs.editor(), "new_message", checked)
        }
        2 -> {
            vm.updateState(uiState.value.copy(groupInviteSwitch = checked))
            AppPrefs.saveBoolean(AppPrefs.editor(), "ring", checked)
        }
        3 -> {
            vm.updateState(uiState.value.copy(ringSwitch = checked))
            AppPrefs.saveBoolean(AppPrefs.editor(), "vibration", checked)
        }
        4 -> {
            vm.updateState(uiState.value.copy(vibrationSwitch = checked))
            AppPrefs.saveBoolean(AppPrefs.editor(), "audio", checked)
        }
        else -> {
            // Any other index, such as 5 or -1, only changes appSoundEffectsSwitch in memory and
            // writes nothing to preferences.
            vm.updateState(uiState.value.copy(appSoundEffectsSwitch = checked))
        }
    }
}
