/*
 * Reads an order's status by id and type on the caller's context, then hands it to the
 * pending-orders update on the Default dispatcher.
 */
package app.viewmodel.tasks

import app.rules.NotifyDataReader
import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 待处理订单状态加载器 — 获取指定订单状态
 *
 * 二段式协作：
 *   前段 → 调用 NotifyDataReader.readOrderStatus() 获取数据
 *   后段 → 协程在 Default 线程调用 MyPendingUpdateCoroutine() 更新状态
 */
object PendingOrderStatusLoader {
    suspend fun execute(orderId: String, orderType: String, viewModel: MyPendingViewModel) {
        // The cast throws if the reader returns null or another type, and the update is then
        // skipped.
        val status = NotifyDataReader.read(orderId, orderType) as OrderStatusModel
        withContext(Dispatchers.Default) {
            myPendingUpdateCoroutine(viewModel, status)
        }
    }
}
