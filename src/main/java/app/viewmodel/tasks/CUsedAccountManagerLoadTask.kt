package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import app.state.copy
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.viewmodel.CUsedAccountManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads the saved-accounts page: the currency tabs, then the saved trade accounts, split into the CNYT (1) and
 * USDT (2) lists.
 */
suspend fun CUsedAccountManagerViewModel.loadData() {
    usedAccountLoadTask()
    val res = withContext(Dispatchers.IO) { CUsedAccountLoader(this@loadData).load() } as com.py.hquc.hiwallet.model.BaseResponse<*>
    when (res.code) {
        200 -> {
            val accounts = res.data as List<CUsedAccountModel>? ?: emptyList()
            mutableState.update {
                it.copy(
                    CNYTList = accounts.filter { a -> a.currencyType == 1 },
                    USDTList = accounts.filter { a -> a.currencyType == 2 },
                )
            }
        }

        10007 -> AppContainer.sessionManager().handleEvent(SessionExpiredEvent)
    }
}
