/*
 * Delegates to countDown.fetchWalletInfo and returns its result unchanged to the caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MainViewModel

class LoadMainHomeData(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = viewModel.countDown.fetchWalletInfo()
}
