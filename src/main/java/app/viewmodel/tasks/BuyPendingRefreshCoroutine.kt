/*
 * Returns whatever messageEvent's fetchUserDetail returns, adding no handling of its own.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

suspend fun buyPendingRefreshCoroutine(viewModel: BuyPendingViewModel) =
    viewModel.messageEvent.fetchUserDetail()
