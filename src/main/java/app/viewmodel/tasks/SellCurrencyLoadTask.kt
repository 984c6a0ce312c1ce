/*
 * Returns the result of fetchUserDetail on the view model's eventSignal.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

suspend fun sellCurrencyLoadTask(viewModel: SellCurrencyViewModel) =
    viewModel.eventSignal.fetchUserDetail()
