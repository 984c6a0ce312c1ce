/*
 * Queries the order status for the id held in the current state model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MerchantOrderViewModel

suspend fun merchantOrderContinuation(vm: MerchantOrderViewModel) = vm.merchantRepository
    .getOrderStatus(vm.stateFlow.value.model.id)
