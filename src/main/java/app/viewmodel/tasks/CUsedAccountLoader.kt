/*
 * Returns, untyped, the result of messageEvent.queryCurrencyBalance called with zero on the given
 * view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel

class CUsedAccountLoader(private val viewModel: CUsedAccountManagerViewModel) {

    suspend fun load(): Any? {
        return viewModel.messageEvent.queryCurrencyBalance(0)
    }
}
