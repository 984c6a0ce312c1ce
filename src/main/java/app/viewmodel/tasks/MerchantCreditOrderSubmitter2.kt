package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel

/**
 * 商户授信订单查询逻辑。
 */
suspend fun MerchantCreditOrderSubmitter2(viewModel: MerchantManagerViewModel, orderRequest: MerchantCreditOrderRequest) =
    viewModel.store.queryMerchantCreditOrders(orderRequest)
