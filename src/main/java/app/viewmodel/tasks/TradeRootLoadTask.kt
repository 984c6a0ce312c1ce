/*
 * Fetches one page of typed trade data and returns it uninterpreted.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel

internal suspend fun tradeRootLoadTask(
    viewModel: TradeRootViewModel,
    page: Int,
): Any? {
    return viewModel.tradeEvents.fetchTypedData(page)
}
