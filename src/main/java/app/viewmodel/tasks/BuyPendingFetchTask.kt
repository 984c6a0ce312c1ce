/*
 * Suspend wrapper that returns the result of the repository's initData call on the view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

internal class BuyPendingFetchTask(
    private val viewModel: BuyPendingQuickViewModel
) {
    suspend operator fun invoke() =
        viewModel.repository.initData()
}
