/*
 * A no-argument callback that sends the quick model's order number through the view model's
 * sendStatusText, using the captured context; every mode makes the same call.
 */
package ui.screen.order

import android.content.Context
import com.py.hquc.hiwallet.model.PendingQuickModel
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel

class OrderNumberAction(
	private val viewModel: OrderStatusViewModel,
	private val context: Context,
	private val pendingQuickModel: PendingQuickModel,
	private val mode: Int
) : () -> Unit {
	override fun invoke() {
		when (mode) {
			0 -> viewModel.sendStatusText(context, pendingQuickModel.orderNumber)
			else -> viewModel.sendStatusText(context, pendingQuickModel.orderNumber)
		}
	}
}
