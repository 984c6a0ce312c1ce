package ui.screen.order

import app.state.copy
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.PendingRootViewModel

/** What the pending-order root screen asks of its view model. */
sealed class PendingRootAction {
    /** The currency tab tapped. */
    data class SwitchCurrency(val currency: CurrencyModel) : PendingRootAction()

    /** The buy (0) / sell (1) switch tapped. */
    data class SwitchTradeType(val tradeType: Int) : PendingRootAction()
}

/** Applies [action] to the state of the pending-order root. */
fun PendingRootViewModel.sendAction(action: PendingRootAction) {
    val current = stateFlow.value
    when (action) {
        is PendingRootAction.SwitchCurrency ->
            updateState(current.copy(currencyType = action.currency.code, currencyModel = action.currency))
        is PendingRootAction.SwitchTradeType -> updateState(current.copy(tradeType = action.tradeType))
    }
}
