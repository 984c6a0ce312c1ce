/*
 * Collects the order view model's event flow for as long as the calling coroutine runs. Each event
 * goes to a new EventCollector built from the same context, state, saved state and nav controller.
 */
package ui.screen.order

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.events.EventCollector
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import app.state.OrderUiState

class OrderCollector2(
    val viewModel: OrderViewModel,
    val context: Context,
    val state: State<OrderUiState>,
    val savedStateViewModel: SavedStateViewModel,
    val navController: NavHostController,
) : CoroutineUseCase {
    override suspend fun execute() {
        // Every emitted item must be a UiEvent, because any other type throws ClassCastException
        // and ends collection.
        viewModel.eventsFlow.collect { EventCollector(context, state, savedStateViewModel, navController).emit(it as app.events.types.UiEvent) }
    }
}
