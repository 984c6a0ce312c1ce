/*
 * Fetches the currency list on the IO dispatcher and merges it into the transfer-out UI state,
 * choosing a default currency when none is set. Code 10007 goes to the session manager, and other
 * codes change nothing.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer.sessionManager
import app.state.copy

/** Loads the currency list on [Dispatchers.IO] and stores it in the UI state. */
@Suppress("UNCHECKED_CAST")
suspend fun TransferOutViewModel.refreshCurrencies() {
    val response = withContext(Dispatchers.IO) { checkTransferOut() } as BaseResponse<*>
    when (response.code) {
        200 -> {
            val fetched = response.data as List<CurrencyModel>?
            if (!fetched.isNullOrEmpty()) {
                val currencyType = state.value.currencyType
                // A currencyType of 0 means none is chosen yet. With codes [3, 5], the full list
                // is stored and currencyType becomes 3.
                if (currencyType == 0) {
                    _state.update {
                        it.copy(
                            currencyList = fetched,
                            currencyType = fetched.first().code,
                        )
                    }
                } else {
                    val current = state.value
                    // With a currency already chosen, type 0 narrows the list to that currency, so
                    // currencyType 5 over [3, 5] keeps only [5]. Any other type keeps the whole
                    // list.
                    if (current.type == 0) {
                        _state.update {
                            it.copy(
                                currencyList = fetched.filter { c -> c.code == state.value.currencyType },
                            )
                        }
                    } else {
                        _state.update {
                            it.copy(
                                currencyList = fetched,
                            )
                        }
                    }
                }
            }
        }
        10007 -> sessionManager().handle(SessionExpiredEvent)
    }
}
