/*
 * Listens to the app-wide event stream for pending events of kind sell_fast and turns each one
 * into a fast-sell request read back from saved state. The JSON stored under sell_fast_request is
 * parsed into a SellFastRequest. Then either a biometric prompt is shown, whose
 * ViewModelAuthCallback carries the request, or the trade coroutine runs at once. Both paths
 * launch in the sell view model's scope rather than in the collecting coroutine.
 */
package ui.screen.order

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.events.types.PendingEvent
import app.proto.AppContainer
import modifiers.LayoutHelpers
import app.viewmodel.tasks.SellFastTradeCoroutine
import app.viewmodel.tasks.collectBiometric
import app.viewmodel.tasks.ViewModelAuthCallback
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.qiyi.hiwallet.R
import factory.SessionManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SellFastLauncher(
    private val savedStateViewModel: SavedStateViewModel,
    private val sellPendingViewModel: SellPendingQuickViewModel,
    private val context: Context
) {

    suspend fun collectSellFast() {
        val sessionLazy = SessionManager.lazyInstance
        // collectLatest cancels the handler for an older event when a newer one arrives. The
        // handler only launches jobs and returns, and those jobs belong to viewModelScope, so they
        // keep running.
        AppContainer.instance().events.collectLatest { event ->
            if (event is PendingEvent && event.kind == "sell_fast") {
                val json = savedStateViewModel.savedStateHandle.get<String>("sell_fast_request")
                // A missing or blank entry means no request is stored, so the event is ignored.
                if (!json.isNullOrBlank()) {
                    val request = LayoutHelpers.fromJson(json, SellFastRequest::class.java)
                    if (event.useBiometric) {
                        val biometricCallback = ViewModelAuthCallback(6, sellPendingViewModel, request)
                        val promptBuilder = BiometricPrompt.PromptInfo.Builder()
                        promptBuilder.setTitle(context.getString(R.string.biometric_trade_title))
                        promptBuilder.setSubtitle(context.getString(R.string.biometric_trade_subtitle))
                        // Asks the platform not to require an extra confirmation tap after a
                        // passive biometric match.
                        promptBuilder.setConfirmationRequired(false)
                        // BiometricPrompt needs a negative button text when device credentials are
                        // not allowed, and here it comes from the cancel string.
                        promptBuilder.setNegativeButtonText(context.getString(R.string.cancel))
                        val promptInfo = promptBuilder.build()
                        sellPendingViewModel.viewModelScope.launch {
                            sellPendingViewModel.collectBiometric(promptInfo, biometricCallback)
                        }
                    } else {
                        sellPendingViewModel.viewModelScope.launch {
                            SellFastTradeCoroutine(sellPendingViewModel, request)
                        }
                    }
                }
            }
        }
    }
}
