/*
 * Delegates to viewModel.navigationEvent.getUserOrderStats and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

internal suspend fun BuyPendingLoader2(viewModel: BuyPendingViewModel) = run {
    viewModel.navigationEvent.getUserOrderStats()
}
