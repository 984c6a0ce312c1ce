package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BuyCurrencyViewModel.loadBuyCurrency() {
    when (val response = withContext(Dispatchers.IO, BuyCurrencyRefreshCoroutine(this@loadBuyCurrency)) as BaseResponse<List<CoinInfo>>) {
        else -> {
            if (response.code == 200) {
                val data = response.data ?: emptyList()
                _state.update { it.copy(selectCard = data) }
            } else if (response.code == 10007) {
                SessionManager.instance.emit(SessionExpiredEvent)
            }
        }
    }
}
