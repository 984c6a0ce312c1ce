package ui.screen.order

import app.viewmodel.tasks.LoadSubOrderStatus
import app.viewmodel.tasks.OrderStatusFetchCoroutine
import com.py.hquc.hiwallet.viewmodel.OrderStatusViewModel

/** Loads the status of the sub order [id] (a buy/sell order), as OrderStatusScreen does. */
internal suspend fun OrderStatusViewModel.getOrderStatus(id: Int) = LoadSubOrderStatus(this, id)()

/** Loads the status of the quick order [id], as OrderStatusScreen does. */
internal suspend fun OrderStatusViewModel.getSaleOrderStatus(id: Int) = OrderStatusFetchCoroutine(this, id)
