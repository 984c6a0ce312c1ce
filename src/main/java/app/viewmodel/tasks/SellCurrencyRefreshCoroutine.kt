/*
 * Emits OrderConfirmEvent on the model's events; nothing is loaded or refreshed here.
 */
package app.viewmodel.tasks

import app.events.types.OrderConfirmEvent
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

private suspend fun sellCurrencyRefreshCoroutine(model: SellCurrencyViewModel){
    model.events.emit(OrderConfirmEvent)
}
