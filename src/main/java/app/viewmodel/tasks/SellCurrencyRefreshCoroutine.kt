package app.viewmodel.tasks

import app.event.OrderConfirmEvent
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

private suspend fun sellCurrencyRefreshCoroutine(model: SellCurrencyViewModel){
    model.events.emit(OrderConfirmEvent)
}
