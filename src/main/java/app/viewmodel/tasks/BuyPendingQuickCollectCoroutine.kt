/*
 * Asks the screen for a biometric prompt by emitting, on the view model's event flow, a
 * BiometricPromptEvent that carries the prompt info and the callback. The wrapper packs that
 * suspending call into a block that can be launched in a coroutine scope.
 */
package app.viewmodel.tasks

import app.events.types.BiometricPromptEvent
import androidx.biometric.BiometricPrompt.PromptInfo
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun buyPendingQuickCollectCoroutine(
    viewModel: BuyPendingQuickViewModel,
    listener: PromptInfo,
    action: ViewModelAuthCallback
) {
    // The prompt info and the callback are put into the event unchanged.
    viewModel.mutableEvents.emit(
        BiometricPromptEvent(listener, action)
    )
}

/** Asks the screen for the biometric prompt, as a coroutine block (for viewModelScope.launch(block = ...)). */
fun BuyPendingQuickCollectCoroutine(
    viewModel: BuyPendingQuickViewModel,
    listener: PromptInfo,
    action: ViewModelAuthCallback,
    continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { buyPendingQuickCollectCoroutine(viewModel, listener, action) }
