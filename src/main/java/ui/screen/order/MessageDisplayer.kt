/*
 * Forwards each message string to the order status view model's sendStatusText with the stored
 * context; invoke and showMessage do the same thing.
 */
package ui.screen.order

import android.content.Context
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel

class MessageDisplayer(
    private val orderStatusViewModel: OrderStatusViewModel,
    private val context: Context,
    private val mode: Int
) : Function1<String, Unit> {

    fun showMessage(message: String) {
        orderStatusViewModel.sendStatusText(context, message)
    }

    override fun invoke(message: String) {
        showMessage(message)
    }
}
