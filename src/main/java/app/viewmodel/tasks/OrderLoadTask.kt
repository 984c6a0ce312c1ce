/*
 * Returns the sub-order detail for subType from the order repository.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

internal suspend fun orderLoadTask(vm: OrderViewModel, subType: Int) : Any? {
    return vm.orderRepository.getSubOrderDetail(subType)
}
