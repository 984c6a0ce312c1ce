package app.event

import com.py.hquc.hiwallet.model.OrderStatusModel

/** Events of the quick-trade pay page (BottomToTopWebViewViewModel.events). */
sealed class BottomToTopAction {
    /** The server changed the status of the quick-trade order shown. */
    data class OrderStatusUpdated(val orderStatus: OrderStatusModel) : BottomToTopAction()
}
