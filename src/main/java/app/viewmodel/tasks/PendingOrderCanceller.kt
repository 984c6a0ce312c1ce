package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel

/**
 * 处理订单撤单请求。
 */
suspend fun PendingOrderCanceller(viewModel: PendingOrderDetailViewModel) =
    viewModel.router.cancelOrder(
        viewModel.stateFlow.value.model.orderId
    )
