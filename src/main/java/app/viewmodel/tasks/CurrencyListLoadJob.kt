package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun currencyListLoadJob(viewModel: SpotGoodsViewModel) {
    val baseResp = withContext(Dispatchers.IO) {
        spotGoodsFetchTask(viewModel)
    }

    when (baseResp.code) {
        200 -> {
            val list = baseResp.data
            list?.let { currencies ->
                if (currencies.isNotEmpty()) {
                    viewModel.state.update {
                        it.copy(
                            currencyList = currencies,
                            currencyCode = currencies.first().code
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
