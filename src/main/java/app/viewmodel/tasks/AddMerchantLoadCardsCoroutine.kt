/*
 * Fetches payment cards on the IO dispatcher, stores them in state and selects the preset card;
 * code 10007 triggers session expiry instead.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import kotlinx.coroutines.Dispatchers
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun addMerchantLoadCardsCoroutine(viewModel: AddMerchantViewModel) {
    val action = withContext(Dispatchers.IO) { addMerchantSubmitTask(viewModel) }
    when (action.code) {
        200 -> {
            val list = action.data ?: emptyList()
            viewModel.state.update { it.copy(payMethodList = list) }
            // Each preset card overwrites selPayCard, so if several are flagged the last one in
            // list order wins; if none is flagged, the existing selection stays as it was.
            list.forEach {
                if (it.preset) {
                    viewModel.state.update { v -> v.copy(selPayCard = it) }
                }
            }
        }
        10007 -> AppContainer.sessionManager().onSessionExpired(SessionExpiredEvent)
    }
}
