/*
 * Builds a buy request from the trade order and the entered password, then submits it through
 * tradeApi and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.request.BuyCurrencyRequest
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

/**
 * The payment sent is whatever selPayment holds in the UI state when this runs.
 */
suspend fun BuyCurrencyViewModel.buyCurrencySubmitTask(
    order: TradeOrderModel,
    password: String,
) = tradeApi.buyCurrency(
    BuyCurrencyRequest(
        order.amount,
        order.changeAmount,
        order.fiatMoney,
        order.orderId,
        password,
        selPayment = uiState.value.selPayment
    )
)
