/*
 * Reloads a pending order after state restoration by parsing the JSON saved under
 * pending_order_detail and launching PendingOrderDetailLoadTask for its orderId on the view
 * model's scope. No saved value, or JSON that is not an object, means nothing happens.
 */
package ui.screen.order

import com.google.gson.JsonObject
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.tasks.PendingOrderDetailLoadTask
import com.google.gson.JsonParser

fun PendingOrderRestorer(savedState: SavedStateViewModel, viewModel: PendingOrderDetailViewModel) {
    var saved = savedState.savedStateHandle.get<String>("""pending_order_detail""")
    if (saved != null) {
        var json = saved
        var element = JsonParser.parseString(json)
        if (element is JsonObject) {
            var detail = element.asJsonObject
            var orderIdElement = detail.get("""orderId""")
            // A missing or non-numeric orderId throws.
            var orderId = orderIdElement.asInt
            var scope = viewModel.viewModelScope
            scope.launch { PendingOrderDetailLoadTask(viewModel, orderId)() }
        }
    }
}
