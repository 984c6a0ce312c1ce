package app.viewmodel.tasks

import app.rules.AppPrefs
import app.support.PasswordPatterns
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BuyCurrencyViewModel.buyCurrencySubmitJob(pwd: String, vm: BuyCurrencyViewModel, rememberAfterSuccess: Boolean, model: TradeOrderModel) {
    if (!PasswordPatterns.isBasicPassword(pwd)) {
        _state.update { it.copy(error = ErrorModel(true, 10012)) }
        return
    }

    _state.update { it.copy(isLoading = true) }
    val resp = withContext(Dispatchers.IO) {
        buyCurrencySubmit2Job(vm, model, pwd)
    }
    when (resp.code) {
        200 -> {
            val orderId = (resp.data as? SubOrderModel)?.subOrderId
            if (orderId != null) {
                _effects.emit(BuyCurrencyEvent.ToOrderFlow(orderId))
            }
        }
        10007 -> sessionManager.handleEvent(SessionEvent.SessionExpired)
            else -> {
                if (resp.code == 10020) {
                    if (rememberAfterSuccess) {
                        AppPrefs.putString(AppPrefs.preferences(), "trade_password", "")
                    }
                }
                _state.update { it.copy(error = ErrorModel(true, resp.code, resp.message ?: "")) }
            }
    }
}
