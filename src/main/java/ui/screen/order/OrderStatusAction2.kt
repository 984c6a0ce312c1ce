/*
 * Builds a callback that passes the context and the captured order number to sendStatusText on
 * every call.
 */
package ui.screen.order

import android.content.Context
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel

internal object OrderStatusAction {
    fun create(
        vm: OrderStatusViewModel,
        context: Context,
        orderNo: String,
    ) = { vm.sendStatusText(context, orderNo) }
}
