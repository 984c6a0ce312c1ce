/*
 * Returns the withdraw records fetched through the view model's eventSignal, typed as Any.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel

suspend fun sellCurrencyLoadJob2(viewModel: SellCurrencyViewModel): Any? {
    return viewModel.eventSignal.fetchWithdrawRecords()
}
