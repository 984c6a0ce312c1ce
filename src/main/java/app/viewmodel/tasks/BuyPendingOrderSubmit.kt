/*
 * Submits a pending buy order after a local trade-password format check, and reports every outcome
 * through mutableState and, on success, through mutableEvents. The check runs before isLoading is
 * set, so a rejected password never turns on loading. The request then runs on Dispatchers.IO, and
 * its response code picks the branch. Only a 200 that carries a non-null OrderModel stores the
 * order and emits BuyOrderEvent; 10007 hands off to the global TokenExpired event.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import app.support.PasswordPatterns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.proto.AppContainer
import app.events.types.UiGlobalEvent
import app.events.types.BuyOrderEvent
import app.state.copy
import com.py.hquc.hiwallet.model.OrderModel

/**
 * 校验交易密码，校验通过后执行 submitBuyPendingOrder 发送买单请求，保存成功订单并发出事件。
 */
suspend fun BuyPendingViewModel.submitBuyPendingOrder(
    request: PendingBuyOrderRequest,
    save: Boolean,
){
    val passwordRegex = PasswordPatterns.basicPasswordPattern
    // A password that fails isBasicPassword ends the call here with error code 10012, and no
    // request is sent.
    if (!PasswordPatterns.isBasicPassword(request.tradePassword)) {
        mutableState.update { it.copy(
            isLoading = false,
            error = ErrorModel(true, 10012),
        ) }
        return 
    }
    mutableState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) {
        buyPendingContinuation(this@submitBuyPendingOrder, request)
    }
    when (response.code) {
        200 -> {
            // A 200 with no data still counts as a failure and is reported as code 9999.
            val order = response.data as OrderModel?
            if(order == null) {
                mutableState.update { it.copy(
                    isLoading = false,
                    error = ErrorModel(true, 9999),
                ) }
            } else {
                mutableState.update { it.copy(
                    pendingOrderModel = order,
                ) }
                mutableEvents.emit(BuyOrderEvent)
            }
        }
        10007 -> {
            mutableState.update { it.copy(isLoading = false) }
            AppContainer.globalEventBus().emit(UiGlobalEvent.TokenExpired)
        }
        10020 -> {
            // When save is set, code 10020 also overwrites the saved trade_password preference
            // with an empty string before the error is shown.
            if (save) {
                AppPrefs.putValue(
                    AppPrefs.instance(),
                    "trade_password",
                    "",
                )
            }
            mutableState.update { it.copy(
                isLoading = false,
                error = ErrorModel(true, response.code, response.message ?: ""),
            ) }
        }
        else -> {
            mutableState.update { it.copy(
                isLoading = false,
                error = ErrorModel(true, response.code, response.message ?: ""),
            ) }
        }
    }
}
