/*
 * Routes every effect the spot-goods view model emits into a navigation collector for this screen.
 */
package trade.screen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import app.chat.ui.NavEventCollector

suspend fun CollectSpotGoodsFlow(
    viewModel: SpotGoodsViewModel,
    state: State<*>,
    navController: NavHostController,
) {
    // Suspends the caller for as long as effects keep being collected.
    viewModel.effects.collect(NavEventCollector(state, navController, viewModel, 1))
}
