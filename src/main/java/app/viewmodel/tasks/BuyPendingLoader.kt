/*
 * Asks navigationEvent for the currency limit of the currency type held in current state.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

suspend fun BuyPendingLoader(viewModel: BuyPendingViewModel) =
    viewModel.navigationEvent.fetchCurrencyLimit(
        viewModel.state.value.currencyType
    )
