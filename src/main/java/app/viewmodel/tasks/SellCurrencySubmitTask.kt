/*
 * Builds a sell request from the trade order, the password, and the card id and payment selected
 * in state, then submits it through orderSignal.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.request.SellCurrencyRequest
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

suspend fun SellCurrencyViewModel.sellCurrencySubmitTask(
    order: TradeOrderModel,
    password: String,
) = orderSignal.sellCurrency(
    SellCurrencyRequest(
        order.amount,
        order.changeAmount,
        order.fiatMoney,
        order.orderId,
        password,
        stateFlow.value.selectCard.id,
        stateFlow.value.selPayment
    )
)
