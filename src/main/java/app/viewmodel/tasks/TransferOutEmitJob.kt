/*
 * Emits ChatDisabledEvent on the transfer-out view model's effect flow.
 */
package app.viewmodel.tasks

import app.events.types.ChatDisabledEvent
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

suspend fun transferOutEmitJob(viewModel: TransferOutViewModel){
    viewModel.effectFlow.emit(ChatDisabledEvent)
}
