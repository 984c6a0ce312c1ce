package ui.screen.order

import androidx.lifecycle.viewModelScope
import app.events.types.PendingEvent
import app.events.types.UiEvent
import app.viewmodel.tasks.SellPendingSubmitTask
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.launch
import modifiers.LayoutHelpers

/** Posts the pending sell order that its trade password sheet saved ("pending_sell_request") once the sheet sends "sell_pending". */
internal class PendingSellRequestCollector(
    private val savedHandle: SavedStateViewModel,
    private val sellPendingVm: SellPendingViewModel,
) {
    suspend fun emit(event: UiEvent) {
        if (event !is PendingEvent || event.kind != "sell_pending") return
        val requestJson = savedHandle.savedStateHandle.get<String>("pending_sell_request")
        if (requestJson.isNullOrBlank()) return
        val request = LayoutHelpers.fromJson(requestJson, PendingSellOrderRequest::class.java)!!
        sellPendingVm.viewModelScope.launch { SellPendingSubmitTask(request, sellPendingVm, event.payload)() }
    }
}
