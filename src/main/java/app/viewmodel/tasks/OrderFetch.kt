/*
 * Looks up the order's status by the order id held in stateFlow.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

internal suspend fun OrderViewModel.fetchOrder(): Any? {
    return statusRepository.getStatusById(stateFlow.value.orderId)
}
