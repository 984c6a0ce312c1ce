package app.viewmodel.tasks

import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import app.coroutine.DispatcherHolder
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import kotlinx.coroutines.withContext

internal suspend fun cUsedEditLoadTask(vm: CUsedEditViewModel) {
    val resp = withContext(Dispatchers.IO) { cUsedEditSaveRemarkCoroutine(vm) }
    when (resp.code) {
        200 -> vm.updateState { copy(showSaveSuccess = true) }
        10007 -> AppContainer.eventBus().handleEvent(SessionExpiredEvent)
        else -> {}
    }
}
