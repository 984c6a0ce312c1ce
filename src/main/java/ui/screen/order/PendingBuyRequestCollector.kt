/*
 * Handles "buy_pending" PendingEvents by restoring a buy request stored as JSON under
 * "pending_buy_request" in the saved-state handle. A true payload sends the order through a
 * biometric prompt together with a callback holding the request. A false payload submits the
 * request directly with false. All work launches in BuyPendingViewModel's scope, not in the
 * collecting coroutine.
 */
package ui.screen.order

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.events.types.PendingEvent
import app.events.types.UiEvent
import modifiers.LayoutHelpers
import kotlinx.coroutines.launch
import app.viewmodel.tasks.buyPendingEmitCoroutine
import app.viewmodel.tasks.submitBuyPendingOrder
import app.viewmodel.tasks.ViewModelAuthCallback

internal class PendingBuyRequestCollector(
    private val savedHandle: SavedStateViewModel,
    private val buyPendingVm: BuyPendingViewModel,
    private val context: Context,
) {
    suspend fun emit(event: UiEvent) {
        // Other event types, and PendingEvents of other kinds, return without doing anything.
        if (event !is PendingEvent || event.kind != "buy_pending") return
        val requestJson = savedHandle.savedStateHandle.get<String>("pending_buy_request")
        // A missing or blank saved request ends handling with no effect.
        if (requestJson.isNullOrBlank()) return
        // The !! means a null result from fromJson throws NullPointerException inside the
        // collector.
        val request = LayoutHelpers.fromJson(requestJson, PendingBuyOrderRequest::class.java)!!
        if (event.payload) {
            // The callback receives code 3, the view model and the parsed request, and is handed
            // to buyPendingEmitCoroutine together with the prompt.
            val refreshToken = ViewModelAuthCallback(3, buyPendingVm, request)
            // Confirmation is not required, so passive biometrics finish without an extra tap.
            // BiometricPrompt requires the negative button text when device credentials are not
            // allowed.
            val authPrompt =
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(R.string.biometric_trade_title))
                    .setSubtitle(context.getString(R.string.biometric_trade_subtitle))
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(context.getString(R.string.cancel))
                    .build()
            buyPendingVm.viewModelScope.launch {
                buyPendingEmitCoroutine(buyPendingVm, authPrompt, refreshToken)
            }
            // Returning here keeps the biometric path from also submitting the order directly.
            return
        }
        buyPendingVm.viewModelScope.launch {
            buyPendingVm.submitBuyPendingOrder(request, false)
        }
    }
}
