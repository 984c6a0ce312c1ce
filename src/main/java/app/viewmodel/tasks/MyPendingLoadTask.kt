package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.coroutine.DispatcherHolder
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.withContext

internal suspend fun myPendingLoadTask(vm: MyPendingViewModel) {
    val resp = withContext(Dispatchers.IO) { myPendingLoad(vm) }
    when (resp.code) {
        200 -> resp.data?.let { data ->
            if (data.isNotEmpty()) {
                vm.updateState { copy(currencyList = data, currencyType = data.first().code) }
            }
        }
        10007 -> AppContainer.eventBus().handleEvent(SessionExpiredEvent)
        else -> {}
    }
}
