package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.CUsedSelectViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun cUsedSelectLoadCoroutine(
    viewModel: CUsedSelectViewModel,
    chainId: Int
) {
    val response = withContext(Dispatchers.IO) {
        CUsedSelectLoadContinuation.usedSelectLoadContinuation(viewModel, chainId)
    }
    when (response.code) {
        200 -> {
            val list = response.data
            list?.let {
                val currencyType = viewModel.state.value.currencyType
                when (currencyType) {
                    1 -> {
                        viewModel.mutableState.update {
                            it.copy(
                                walletAccountList = list
                            )
                        }
                    }
                    2 -> {
                        val removeList =
                            list.filter { it.type == 1 }.toList()
                        val addList =
                            list.filter { it.type == 2 }.toList()
                        viewModel.mutableState.update {
                            it.copy(
                                walletAccountList = removeList,
                                bankAccountList = addList
                            )
                        }
                    }
                }
            }
        }
        10007 -> {
            val sessionManager = SessionManager.instance
            sessionManager.emitEvent(SessionExpiredEvent)
        }
    }
}
