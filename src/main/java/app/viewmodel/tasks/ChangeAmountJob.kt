/*
 * Submits a changed amount for a pending buy order and writes the server's figures back into
 * BuyPendingViewModel's state. It validates the input, raises isLoading, builds a
 * ChangeAmountRequest from the text fields and runs BuyPendingAmountChanger on the IO dispatcher.
 * Every response code clears isLoading. When checkFacePerception is set, a successful change also
 * starts ChangeAmountRefreshJob and tells listeners, from a stored preference, whether chat is
 * enabled.
 */
package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import app.rules.AppPrefs
import app.state.copy
import app.proto.AppContainer
import app.events.types.ChatDisabledEvent
import app.events.types.ChatEnabledEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeAmountJob(
    private val viewModel: BuyPendingViewModel,
    private val checkFacePerception: Boolean
) {
    suspend fun run() {
        // Invalid input returns before isLoading is raised, so no flag is left set.
        if (!viewModel.isValid()) {
            return
        }
        viewModel.mutableState.update { it.copy(isLoading = true) }
        // Text that does not parse becomes 0.0: "12.5" gives 12.5, and "abc" gives 0.0.
        val amount = viewModel.state.value.amountText.toDoubleOrNull() ?: 0.0
        // An editable fee comes from feeText, otherwise from the stored fee; either may be null,
        // and the next line turns null into 0.0.
        val fee = if (viewModel.state.value.canChangeFee) {
            viewModel.state.value.feeText.toDoubleOrNull()
        } else viewModel.state.value.fee
        val feeNumber = fee ?: 0.0
        val minPrice = viewModel.state.value.amountPriceText.toDoubleOrNull() ?: 0.0
        val isSplit = viewModel.state.value.isSplit
        // Unlike the other numbers, max stays null when minPriceText does not parse.
        val max = viewModel.state.value.minPriceText.toDoubleOrNull()
        val currency = viewModel.state.value.currencyType
        val param = ChangeAmountRequest(
            amount, minPrice, feeNumber, isSplit, max, currencyType = currency
        )
        val response = withContext(Dispatchers.IO) {
            BuyPendingAmountChanger(viewModel, param).execute()
        }
        when (response.code) {
            200 -> {
                val data = response.data
                if (data != null) {
                    viewModel.updateState(
                        viewModel.state.value.copy(
                            isLoading = false,
                            changeAmount = data.changeAmount.toString(),
                            fiatMoney = data.fiatMoney.toString(),
                            fee = data.fee
                        )
                    )
                    // The refresh job is launched on viewModelScope and not awaited, so the events
                    // below are emitted before it finishes.
                    if (checkFacePerception) {
                        viewModel.viewModelScope.launch { ChangeAmountRefreshJob(viewModel, data).run() }
                        val faceEnabled =
                            AppPrefs.sharedPreferences.getBoolean("is_face_perception", false)
                        if (faceEnabled) {
                            viewModel.mutableEvents.emit(ChatEnabledEvent)
                        } else {
                            viewModel.mutableEvents.emit(ChatDisabledEvent)
                        }
                    }
                } else viewModel.mutableState.update { it.copy(isLoading = false) }
            }

            // On session expiry the loading flag is cleared first, and then the expiry event is
            // emitted without storing an error.
            10007 -> {
                viewModel.mutableState.update { it.copy(isLoading = false) }
                AppContainer.sessionManager().emit(SessionExpiredEvent)
            }

            else -> {
                // This error is built from the response code alone, without the server message.
                viewModel.mutableState.update {
                    it.copy(isLoading = false, error = ErrorModel(true, response.code))
                }
            }
        }
    }
}
