package ui.screen.order

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.event.BottomToTopAction
import app.events.NotifyEvent
import app.proto.AppContainer
import app.rules.NotifyDataReader
import app.viewmodel.tasks.OrderStatusEmitTask
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BottomToTopWebViewModel
import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.model.OrderStatusSavedModel
import com.py.hquc.hiwallet.viewmodel.BottomToTopWebViewViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the pay page kept under "bottom_to_top_web_view" by the screen that opened it. */
class RestoreWebUrlEffect(
    private val savedStateViewModel: SavedStateViewModel,
    private val webViewModel: MutableState<BottomToTopWebViewModel>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val json = savedStateViewModel.getSavedValue("bottom_to_top_web_view") ?: return
        Gson().fromJson(json, BottomToTopWebViewModel::class.java)?.let { webViewModel.value = it }
    }
}

/** Leaves the pay page for the order status once the server reports a status of the order. */
class WebUrlNavigationEffect(
    private val model: BottomToTopWebViewViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val navController: NavHostController,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        model.eventFlow.collect { event ->
            if (event is BottomToTopAction.OrderStatusUpdated) {
                val json = Gson().toJson(OrderStatusSavedModel(event.orderStatus.id, 0, if (event.orderStatus.orderType == 3) 1 else 0))
                savedStateViewModel.saveValue("order_status", json)
                navController.navigate("order_status", NavRouteLambda.route1 as NavOptionsBuilder.() -> Unit)
            }
        }
    }
}

/** Passes the server's quick-trade order changes (SRV_ORDER_FAST_CHANGE) to the view model. */
class WebViewEffectCollector(
    private val model: BottomToTopWebViewViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        AppContainer.get().eventFlow.collect {
            if (it is NotifyEvent && it.type == "SRV_ORDER_FAST_CHANGE") {
                val data = NotifyDataReader.parse(it.type, it.data) as OrderStatusModel
                if (data.orderType == 3) OrderStatusEmitTask(model, data)()
            }
        }
    }
}

/** Closes the pay page. */
class CloseAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
