/*
 * Loads five stored alarm flags and applies them to the view model state in a single update, so
 * the switches show what was last saved.
 */
package app.safety

import app.state.copy
import androidx.compose.runtime.State
import app.rules.AppPrefs
import app.state.AlarmUiState
import com.py.hquc.hiwallet.viewmodel.AlarmViewModel

fun syncAlarmSettings(vm: AlarmViewModel, uiState: State<AlarmUiState>) {
    val p = AppPrefs.sharedPreferences
    // Missing keys fall back to defaults: alarm and new_message start on, while ring, vibration
    // and audio start off.
    val alarm = p.getBoolean("alarm", true)
    val newMessage = p.getBoolean("new_message", true)
    val ring = p.getBoolean("ring", false)
    val vibration = p.getBoolean("vibration", false)
    val audio = p.getBoolean("audio", false)

    // The key-to-field pairing here must match createSettingToggleAction, and copy keeps every
    // other field, including appSoundEffectsSwitch, unchanged.
    vm.updateState(
        uiState.value.copy(
            alarmSwitch = alarm,
            newMsgSwitch = newMessage,
            groupInviteSwitch = ring,
            ringSwitch = vibration,
            vibrationSwitch = audio
        )
    )
}
