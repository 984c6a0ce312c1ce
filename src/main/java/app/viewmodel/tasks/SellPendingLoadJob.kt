/*
 * Returns the result of dataEvents.getUserOrderStats on the view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

class SellPendingLoadJob(private val viewModel: SellPendingViewModel) {

    suspend fun run() = viewModel.dataEvents.getUserOrderStats()
}
