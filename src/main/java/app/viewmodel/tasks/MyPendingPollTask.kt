/*
 * Waits three seconds, reads the order's notify data by order number and side, then hands the
 * resulting status to the pending-order updater on the default dispatcher.
 */
package app.viewmodel.tasks

import app.rules.NotifyDataReader
import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun myPendingPollTask(
    merchantOrderNo: String,
    orderSide: String,
    viewModel: MyPendingViewModel,
) {
    delay(3000)
    val result = NotifyDataReader.read(merchantOrderNo, orderSide) as OrderStatusModel
    withContext(Dispatchers.Default) {
        MyPendingOrderUpdater(viewModel,result)
    }
}
