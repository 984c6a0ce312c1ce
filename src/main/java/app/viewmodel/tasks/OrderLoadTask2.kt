/*
 * Passes orderId to the status repository's getDetailById and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

suspend fun orderLoadTask2(viewModel: OrderViewModel, orderId: Int) =
    viewModel.statusRepository.getDetailById(orderId)
