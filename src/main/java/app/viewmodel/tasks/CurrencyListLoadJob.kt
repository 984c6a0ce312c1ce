/*
 * Fetches the spot-goods currency list on the IO dispatcher and stores it in the view model state.
 * The first entry's code becomes the current currency type. Code 10007 posts a session-expired
 * event, and other codes leave state untouched.
 */
package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.CurrencyModel

suspend fun currencyListLoadJob(viewModel: SpotGoodsViewModel) {
    val baseResp = withContext(Dispatchers.IO) {
        SpotGoodsFetchTask(viewModel)()
    }

    when (baseResp.code) {
        200 -> {
            val list = baseResp.data as List<CurrencyModel>?
            list?.let { currencies ->
                if (currencies.isNotEmpty()) {
                    viewModel.mutableState.update {
                        it.copy(
                            currencyList = currencies,
                            currencyType = currencies.first().code
                        )
                    }
                }
            }
        }

        10007 -> {
            SessionManager.instance.post(SessionExpiredEvent)
        }
        else -> {
        }
    }
}
