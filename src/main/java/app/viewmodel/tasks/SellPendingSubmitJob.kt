/*
 * Validates the sell-pending form, sends a change-amount request built from its text fields on
 * Dispatchers.IO, and writes the outcome back to the view model. On success the returned amounts
 * replace the displayed ones. When promptFacePerception is set, it also launches
 * SellPendingSaveJob with the result and emits ChatEnabledEvent or ChatDisabledEvent, depending on
 * the saved is_face_perception preference. isLoading is cleared on every response path, and code
 * 10007 reports an expired session.
 */
package app.viewmodel.tasks

import app.state.copy
import androidx.lifecycle.viewModelScope
import app.events.types.ChatDisabledEvent
import app.events.types.ChatEnabledEvent
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SellPendingModel
import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SellPendingSubmitJob(
    private val viewModel: SellPendingViewModel,
    private val promptFacePerception: Boolean,
) {

    suspend fun run() {
        // Invalid input returns before isLoading is set, so no loading state is left behind.
        if (!viewModel.validateInput()) {
            return
        }
        viewModel.mutableState.update { it.copy(isLoading = true) }

        // The state is read once, after validation; edits made while the request is running do not
        // reach the request.
        val currentState = viewModel.uiState.value
        // Text that cannot be parsed becomes 0.0 for amount, amountPrice and fee. For example,
        // "abc" or "1,5" gives 0.0, while minSubAmount stays null instead.
        val request = ChangeAmountRequest(
            amount = currentState.amountText.toDoubleOrNull() ?: 0.0,
            amountPrice = currentState.amountPriceText.toDoubleOrNull() ?: 0.0,
            fee = currentState.feeText.toDoubleOrNull() ?: 0.0,
            isSplit = currentState.isSplit,
            minSubAmount = currentState.minPriceText.toDoubleOrNull(),
            currencyType = currentState.currencyType
        )

        val response = withContext(Dispatchers.IO) {
            sellPendingChangeAmount(viewModel, request)
        }

        when (response.code) {
            200 -> {
                val result = response.data as SellPendingModel?
                result?.let {
                    // The three amounts are stored as strings through toString, while fee is
                    // passed through as returned.
                    val changeAmount = it.changeAmount.toString()
                    val keepAmount = it.keepAmount.toString()
                    val fiatMoney = it.fiatMoney.toString()
                    val fee = it.fee
                    viewModel.mutableState.update { state ->
                        state.copy(
                            isLoading = false,
                            fee = fee,
                            fiatMoney = fiatMoney,
                            keepAmount = keepAmount,
                            changeAmount = changeAmount
                        )
                    }

                    if (promptFacePerception) {
                        // The save is launched in viewModelScope, so it runs alongside the event
                        // emission below rather than before it, and run does not wait for it to
                        // finish.
                        viewModel.viewModelScope.launch {
                            SellPendingSaveJob(viewModel, it).run()
                        }
                        // The preference defaults to false when it was never written, and that
                        // case emits ChatDisabledEvent.
                        val savedFacePerception = AppPrefs.sharedPreferences.getBoolean("is_face_perception", false)
                        if (savedFacePerception) {
                            viewModel.effectFlow.emit(ChatEnabledEvent)
                        } else {
                            viewModel.effectFlow.emit(ChatDisabledEvent)
                        }
                    }
                } ?: viewModel.mutableState.update { it.copy(isLoading = false) }
            }
            10007 -> {
                // isLoading is cleared explicitly here, because this path skips the success and
                // error branches that clear it.
                viewModel.mutableState.update { it.copy(isLoading = false) }
                AppContainer.getSessionManager().sendEvent(SessionExpiredEvent)
            }
            else -> {
                viewModel.mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = ErrorModel(true, response.code, response.message ?: "")
                    )
                }
            }
        }
    }
}
