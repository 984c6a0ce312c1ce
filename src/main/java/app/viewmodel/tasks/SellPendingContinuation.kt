/*
 * Fetches the currency limit for the state's currencyType through dataEvents and returns the
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

internal suspend fun sellPendingContinuation(model: SellPendingViewModel) =
    model.dataEvents.fetchCurrencyLimit(model.state.value.currencyType)
