package app.viewmodel.tasks

import app.events.types.OrderSubmittedEvent
import app.events.types.SessionExpiredEvent
import app.rules.AppPrefs
import app.state.copy
import app.support.PasswordPatterns
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Sells into the listed buy order with the trade password (typed, or the stored one after a biometric check:
 * [fromBiometric] clears the stored one when the server refuses it); the new sub-order is announced by
 * [OrderSubmittedEvent], as on the buy side ([buyCurrencySubmitJob]).
 */
internal suspend fun sellCurrencySubmitJob(pwd: String, vm: SellCurrencyViewModel, fromBiometric: Boolean, model: TradeOrderModel) {
    if (!PasswordPatterns.isBasicPassword(pwd)) {
        vm.state.update { it.copy(error = ErrorModel(true, 10012)) }
        return
    }
    vm.state.update { it.copy(isLoading = true) }
    val resp = withContext(Dispatchers.IO) { vm.sellCurrencySubmitTask(model, pwd) }
    when (resp.code) {
        200 -> {
            vm.state.update { it.copy(isLoading = false) }
            val orderId = (resp.data as? SubOrderModel)?.subOrderId
            if (orderId != null) vm.events.emit(OrderSubmittedEvent(orderId))
        }
        10007 -> {
            vm.state.update { it.copy(isLoading = false) }
            SessionManager.instance.send(SessionExpiredEvent)
        }
        else -> {
            if (resp.code == 10020 && fromBiometric) AppPrefs.putString("trade_password", "")
            vm.state.update { it.copy(isLoading = false, error = ErrorModel(true, resp.code, resp.message ?: "")) }
        }
    }
}
