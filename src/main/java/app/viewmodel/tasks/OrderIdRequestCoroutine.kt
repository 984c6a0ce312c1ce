/*
 * Fetches the record for the current quick order model's id.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

suspend fun OrderViewModel.orderIdRequest() =
        statusRepository.getRecordById(stateFlow.value.quickOrderModel.id)
