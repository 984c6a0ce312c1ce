/*
 * Returns, untyped and unchanged, the result of the view model's messageEvent.uploadHandheldPhoto
 * call.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel

class BuyPendingQuickFetcher(private val viewModel: BuyPendingQuickViewModel) {

    suspend fun fetch(): Any? {
        return viewModel.messageEvent.uploadHandheldPhoto("")
    }
}
