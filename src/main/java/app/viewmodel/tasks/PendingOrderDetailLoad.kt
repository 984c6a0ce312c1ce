package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel

public suspend fun PendingOrderDetailViewModel.pendingOrderDetailLoad(orderId: Int): Any? {
    val viewModel: PendingOrderDetailViewModel = this
    return viewModel.orderSignal.getOrderDetail(orderId)
}
