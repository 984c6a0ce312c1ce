package app.viewmodel.tasks

import app.event.ChatDisabledEvent
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel

suspend fun transferOutEmitJob(viewModel: TransferOutViewModel){
    viewModel.effectFlow.emit(ChatDisabledEvent)
}
