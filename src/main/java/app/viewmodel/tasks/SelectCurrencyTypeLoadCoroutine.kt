/*
 * Delegates loading to eventSignal.fetchConfig and returns its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SelectCurrencyTypeViewModel

suspend fun SelectCurrencyTypeViewModel.selectCurrencyTypeLoad() =
        eventSignal.fetchConfig()
