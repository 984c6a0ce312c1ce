/*
 * Requests order detail for the id in the state flow's current model; that id is read once, when
 * execute is called.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel

/**
 * 商家订单加载器 — 按当前订单 id 拉取订单详情
 *
 * 委托给仓库方法处理并返回其结果。
 */
object MerchantOrderLoader {
    suspend fun execute(viewModel: MerchantOrderViewModel) =
        viewModel.merchantRepository.getOrderDetail(viewModel.stateFlow.value.model.id)
}
