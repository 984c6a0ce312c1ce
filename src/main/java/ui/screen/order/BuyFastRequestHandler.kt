/*
 * Resumes a quick buy from a pending event: it rebuilds the BuyFastRequest saved as JSON under
 * buy_fast_request and launches, on the view model's scope, either a biometric prompt flow or the
 * buy job itself. Events other than a buy_fast PendingEvent are ignored.
 */
package ui.screen.order

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.events.types.PendingEvent
import app.events.types.UiEvent
import modifiers.LayoutHelpers
import app.viewmodel.tasks.BuyFastJob
import app.viewmodel.tasks.BuyPendingQuickCollectCoroutine
import app.viewmodel.tasks.ViewModelAuthCallback

fun BuyFastRequestHandler(savedState: SavedStateViewModel, viewModel: BuyPendingQuickViewModel, context: Context, event: UiEvent) {
    if (event is PendingEvent && event.kind == """buy_fast""") {
        var saved = savedState.savedStateHandle.get<String>("""buy_fast_request""")
        // Null, empty or whitespace-only values are skipped without parsing.
        if (saved != null && !saved.isBlank()) {
            var request = LayoutHelpers.fromJson(saved, BuyFastRequest::class.java)
            var useBiometric = event.payload
            // A null parse result throws NullPointerException here, before anything launches.
            request!!
            // A true payload requires biometric confirmation first, while false buys at once.
            if (useBiometric) {
                var callback = ViewModelAuthCallback(2, viewModel, request)
                // The cancel text serves as the negative button, which the builder requires unless
                // device credentials are allowed.
                var prompt = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(R.string.biometric_trade_title))
                    .setSubtitle(context.getString(R.string.biometric_trade_subtitle))
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(context.getString(R.string.cancel))
                    .build()
                viewModel.viewModelScope.launch(block = BuyPendingQuickCollectCoroutine(viewModel, prompt, callback, null))
            } else {
                viewModel.viewModelScope.launch(block = BuyFastJob(viewModel, request, null))
            }
        }
    }
}
