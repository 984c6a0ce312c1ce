/*
 * Queries the currency balance for the given index through messageEvent and returns the result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CUsedSelectViewModel

suspend fun usedSelectLoadContinuation(
    viewModel: CUsedSelectViewModel,
    index: Int,
) =
        viewModel.messageEvent.queryCurrencyBalance(index)
