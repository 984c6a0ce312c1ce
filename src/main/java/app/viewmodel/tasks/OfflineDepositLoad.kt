package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Loads the user's bank cards; the one marked for offline deposits is selected. */
suspend fun OfflineDepositLoader(viewModel: OfflineDepositViewModel) {
    val response = withContext(Dispatchers.IO) { viewModel.eventSignal.fetchAppConfig() }
    when (response.code) {
        200 -> {
            val list = response.data ?: emptyList()
            viewModel.state.update { current ->
                current.copy(bankCardList = list, selectCard = list.firstOrNull { it.presetOffline } ?: current.selectCard)
            }
        }
        10007 -> SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
    }
}
