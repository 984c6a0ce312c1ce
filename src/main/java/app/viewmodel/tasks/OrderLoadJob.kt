/*
 * Lets a coroutine fetch withdraw records through an order view model's payment repository.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

class OrderLoadJob(private val viewModel: OrderViewModel) {

    /**
     * The return type is inferred from fetchWithdrawRecords.
     */
    suspend fun run() = viewModel.paymentRepository.fetchWithdrawRecords()
}
