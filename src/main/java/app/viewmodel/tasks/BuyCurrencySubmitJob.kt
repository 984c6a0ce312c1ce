/*
 * Submits a currency purchase order for BuyCurrencyViewModel after a local check of the trade
 * password. The check runs first. Then the loading flag is raised and the network task runs on the
 * IO dispatcher. The response code picks one of three outcomes, and each one lowers the loading
 * flag again.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.OrderSubmittedEvent
import app.events.types.SessionExpiredEvent
import app.rules.AppPrefs
import app.support.PasswordPatterns
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun buyCurrencySubmitJob(pwd: String, vm: BuyCurrencyViewModel, rememberAfterSuccess: Boolean, model: TradeOrderModel): Unit = with(vm) {
    // A password that fails the basic pattern never reaches the network and never touches the
    // loading flag.
    if (!PasswordPatterns.isBasicPassword(pwd)) {
        mutableState.update { it.copy(error = ErrorModel(true, 10012)) }
        return@with
    }

    mutableState.update { it.copy(isLoading = true) }
    val resp = withContext(Dispatchers.IO) {
        vm.buyCurrencySubmitTask(model, pwd)
    }
    when (resp.code) {
        200 -> {
            mutableState.update { it.copy(isLoading = false) }
            // The event is emitted only when the payload is a SubOrderModel with a non-null
            // subOrderId. Otherwise success just clears loading.
            val orderId = (resp.data as? SubOrderModel)?.subOrderId
            if (orderId != null) {
                events.emit(OrderSubmittedEvent(orderId))
            }
        }
        10007 -> {
            mutableState.update { it.copy(isLoading = false) }
            SessionManager.instance.handleEvent(SessionExpiredEvent)
        }
            else -> {
                // For code 10020, the stored "trade_password" preference is overwritten with an
                // empty string only when rememberAfterSuccess is set. The error is shown either
                // way.
                if (resp.code == 10020) {
                    if (rememberAfterSuccess) {
                        AppPrefs.putString(AppPrefs.preferences(), "trade_password", "")
                    }
                }
                mutableState.update { it.copy(isLoading = false, error = ErrorModel(true, resp.code, resp.message ?: "")) }
            }
    }
}
