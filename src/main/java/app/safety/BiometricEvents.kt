package app.safety

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.events.types.BiometricPromptEvent
import app.events.types.UiEvent
import app.nav.PermissionRequester
import app.state.copy
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BiometricModel
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Events of the biometric setting: the checked password opens the system biometric prompt on [host]. */
class BiometricEventCollector(
    private val launcher: PermissionRequester,
    private val host: FragmentActivity,
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is BiometricPromptEvent) {
            BiometricPrompt(host, value.callback).authenticate(value.promptInfo)
        }
    }
}

/** The switch of the safety page stored which biometric use (sign-in or trade) is set up, and for whom. */
fun loadBiometricModel(viewModel: BiometricViewModel, savedStateViewModel: SavedStateViewModel) {
    val saved = savedStateViewModel.getSavedValue("biometric")
    if (!saved.isNullOrBlank()) {
        val model = Gson().fromJson(saved, BiometricModel::class.java)
        viewModel.update(viewModel.state.value.copy(biometricModel = model))
    }
}
