package ui.screen.order

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.events.types.PendingEvent
import app.events.types.UiEvent
import app.viewmodel.tasks.SellPendingSubmitTask
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import modifiers.LayoutHelpers

/** Posts the pending sell order that its trade password sheet saved ("pending_sell_request") once the sheet sends "sell_pending". */
internal class SellPendingUpdater(
    private val savedStateViewModel: SavedStateViewModel,
    private val sellPendingViewModel: SellPendingViewModel,
    private val context: Context,
) : FlowCollector<UiEvent> {
    override suspend fun emit(event: UiEvent) {
        if (event !is PendingEvent || event.kind != "sell_pending") return
        val requestJson = savedStateViewModel.savedStateHandle.get<String>("pending_sell_request")
        if (requestJson.isNullOrBlank()) return
        val request = LayoutHelpers.fromJson(requestJson, PendingSellOrderRequest::class.java)!!
        sellPendingViewModel.viewModelScope.launch { SellPendingSubmitTask(request, sellPendingViewModel, event.payload)() }
    }
}
