/*
 * Emits ChatDisabledEvent on the view model's effect flow; no request is made.
 */
package app.viewmodel.tasks

import app.events.types.ChatDisabledEvent
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

suspend fun sellPendingRefreshCoroutine(viewModel: SellPendingViewModel) {
    viewModel.effectFlow.emit(ChatDisabledEvent)
}
