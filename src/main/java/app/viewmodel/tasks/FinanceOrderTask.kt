/*
 * Passes the order request to the order store and returns its untyped result without inspecting
 * it.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel

internal suspend fun financeOrderTask(
    params: MyOrderRequest,
    viewModel: FinanceViewModel,
): Any? {
    return viewModel.orderStore.getMyOrders(params)
}
