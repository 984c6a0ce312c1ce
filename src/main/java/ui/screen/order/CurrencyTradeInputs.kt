package ui.screen.order

import androidx.compose.runtime.State
import app.state.BuyCurrencyUiState
import app.state.SellCurrencyUiState
import app.state.copy
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import modifiers.LayoutHelpers

/** "Next" is enabled once a payment method is picked (and, on a split order, an amount typed), as SellCurrencyViewModel.updateState does. */
internal fun BuyCurrencyUiState.withCanNext(): BuyCurrencyUiState =
    copy(canNext = if (model.isSplit) amountText.isNotBlank() && selPayment.payType != 0 else selPayment.payType != 0)

/** The sell amount typed or picked: at most the order's remaining amount, two decimals ([BuyAmountInputHandler] on the buy side). */
internal class SellAmountInputHandler(private val viewModel: SellCurrencyViewModel, private val uiState: State<SellCurrencyUiState>) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isBlank()) {
            viewModel.updateState(uiState.value.copy(amountText = text))
            return
        }
        val parsed = text.toDoubleOrNull() ?: return
        if (parsed > uiState.value.model.remainAmount) return
        if (text.contains(".") && text.split(".")[1].length > 2) return
        viewModel.updateState(uiState.value.copy(amountText = text))
    }
}

/** The receiving method picked on the sell screen. */
internal class PaymentSelectHandler(private val viewModel: SellCurrencyViewModel, private val uiState: State<SellCurrencyUiState>) : (PaymentSettingModel) -> Unit {
    override fun invoke(model: PaymentSettingModel) {
        viewModel.updateState(uiState.value.copy(selPayment = model))
    }
}

/** The listed buy order that the trade list left under "sell_currency" (trade.screen.TradeOrderSaver). */
internal fun RestoreSellCurrencyState(savedStateViewModel: SavedStateViewModel, model: SellCurrencyViewModel, modelState: State<SellCurrencyUiState>) {
    val orderJson = savedStateViewModel.savedStateHandle.get<String>("sell_currency")
    if (orderJson != null && !orderJson.isBlank()) {
        model.updateState(modelState.value.copy(model = LayoutHelpers.fromJson(orderJson, TradeOrderModel::class.java)))
    }
}
