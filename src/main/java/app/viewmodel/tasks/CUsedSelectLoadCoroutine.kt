/*
 * Loads the used accounts for a chain on the IO dispatcher. On a 200 reply it fills accountList,
 * or splits the list between accountList and externalList, depending on currencyType. The code
 * 10007 emits SessionExpiredEvent, and other codes change nothing.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.CUsedSelectViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.CUsedAccountModel

suspend fun cUsedSelectLoadCoroutine(
    viewModel: CUsedSelectViewModel,
    chainId: Int
) {
    val response = withContext(Dispatchers.IO) {
        usedSelectLoadContinuation(viewModel, chainId)
    }
    when (response.code) {
        200 -> {
            // The cast assumes data holds CUsedAccountModel items, and a null list skips every
            // state update.
            val list = response.data as List<CUsedAccountModel>?
            list?.let {
                val currencyType = viewModel.state.value.currencyType
                // currencyType values other than 1 and 2 leave the state unchanged.
                when (currencyType) {
                    1 -> {
                        viewModel.mutableState.update {
                            it.copy(
                                accountList = list
                            )
                        }
                    }
                    2 -> {
                        // Entries are split by their own type. For types [1, 2, 1], accountList
                        // gets two items and externalList gets one, and entries of any other type
                        // are dropped.
                        val removeList =
                            list.filter { it.type == 1 }.toList()
                        val addList =
                            list.filter { it.type == 2 }.toList()
                        viewModel.mutableState.update {
                            it.copy(
                                accountList = removeList,
                                externalList = addList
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
