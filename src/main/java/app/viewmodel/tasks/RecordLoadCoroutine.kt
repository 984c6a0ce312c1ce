package app.viewmodel.tasks

import app.events.types.SessionExpiredEvent
import app.state.copy
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Loads the wallets of the record page and selects [wallet] (the one passed in), else the first. */
suspend fun RecordLoadCoroutine(viewModel: RecordViewModel, wallet: WalletModel?) {
    val response = withContext(Dispatchers.IO) { viewModel.recordFetchTask() }
    when (response.code) {
        200 -> {
            val list = (response.data as List<*>?)?.filterIsInstance<WalletModel>() ?: return
            val selected = wallet ?: list.firstOrNull() ?: WalletModel()
            viewModel.state.update { it.copy(walletList = list, walletInfo = selected) }
        }
        10007 -> SessionManager.instance.post(SessionExpiredEvent)
    }
}
