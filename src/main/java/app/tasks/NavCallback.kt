package app.tasks

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.events.types.ChatDisabledEvent
import app.events.types.FastTradeConfirmEvent
import app.events.types.UiEvent
import app.rules.AppPrefs
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callback of the trade screens, told apart by [id]:
 * 15 the buy/sell switch of the pending-quick screen selects a tab;
 * 18, 19, 20, 23 the face SDK's answer on the buy-quick, buy-pending, sell-quick and sell-pending
 * screens: a passed verification clears the "is_face_perception" flag and goes on to the trade
 * password (the screen's confirm event); a failed one shows the face alarm.
 */
class NavCallback(private val target: Any?, private val id: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (id) {
            15 -> (target as MutableIntState).intValue = result as Int
            18 -> {
                val viewModel = target as BuyPendingQuickViewModel
                if (result == true) {
                    viewModel.viewModelScope.launch { resetFaceFlag(viewModel.messageEvent); viewModel.mutableEvents.emit(FastTradeConfirmEvent) }
                } else {
                    viewModel.mutableState.update { it.copy(alarm = ErrorModel(true, 0, "")) }
                }
            }
            19 -> {
                val viewModel = target as BuyPendingViewModel
                if (result == true) {
                    viewModel.viewModelScope.launch { resetFaceFlag(viewModel.messageEvent); viewModel.mutableEvents.emit(ChatDisabledEvent) }
                } else {
                    viewModel.mutableState.update { it.copy(faceAlarm = ErrorModel(true, 0, "")) }
                }
            }
            20 -> {
                val viewModel = target as SellPendingQuickViewModel
                if (result == true) {
                    viewModel.viewModelScope.launch { resetFaceFlag(viewModel.loadingEvents); viewModel.effectFlow.emit(FastTradeConfirmEvent) }
                } else {
                    viewModel.mutableState.update { it.copy(alarm = ErrorModel(true, 0, "")) }
                }
            }
            23 -> {
                val viewModel = target as SellPendingViewModel
                if (result == true) {
                    viewModel.viewModelScope.launch { resetFaceFlag(viewModel.submitEvents); viewModel.effectFlow.emit(ChatDisabledEvent as UiEvent) }
                } else {
                    viewModel.mutableState.update { it.copy(faceAlarm = ErrorModel(true, 0, "")) }
                }
            }
        }
        return Unit
    }

    private suspend fun resetFaceFlag(repository: AccountRepository) {
        // fetchWithdrawRecords posts api/user/setFacePerceptionStatus
        if (repository.fetchWithdrawRecords().code == 200) {
            AppPrefs.sharedPreferences.edit().putBoolean("is_face_perception", false).apply()
        }
    }
}
