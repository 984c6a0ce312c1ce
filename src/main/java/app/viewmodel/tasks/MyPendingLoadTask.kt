/*
 * Loads the currency list on the IO dispatcher. On code 200 it stores the list in state and
 * selects the first currency's code. Code 10007 posts a session-expired event.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.coroutine.DispatcherHolder
import kotlinx.coroutines.Dispatchers
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.CurrencyModel

internal suspend fun myPendingLoadTask(vm: MyPendingViewModel) {
    val resp = withContext(Dispatchers.IO) { MyPendingLoad(vm) }
    when (resp.code) {
        200 -> (resp.data as List<CurrencyModel>?)?.let { data ->
            if (data.isNotEmpty()) {
                vm.updateState(vm.stateFlow.value.copy(currencyList = data, currencyType = data.first().code))
            }
        }
        10007 -> AppContainer.eventBus().handleEvent(SessionExpiredEvent)
        else -> {}
    }
}
