package app.viewmodel.tasks

import app.event.SessionExpiredEvent
import app.proto.AppContainer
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
