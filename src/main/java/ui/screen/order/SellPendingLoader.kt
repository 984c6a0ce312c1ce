/*
 * Feeds the shared data flow from the app's service container, through CoroutineCalls.collectFlow,
 * to a SellPendingUpdater built from the saved-state view model, the sell-pending view model and
 * the context.
 */
package ui.screen.order

import android.content.Context
import app.proto.AppContainer
import app.rules.CoroutineCalls
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel

class SellPendingLoader(
    private val savedStateViewModel: SavedStateViewModel,
    private val sellPendingViewModel: SellPendingViewModel,
    private val context: Context,
) {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun load() {
        CoroutineCalls.collectFlow(
            flow = AppContainer
                .serviceContainer()
                .getDataFlow(),
            collector = SellPendingUpdater(
                savedStateViewModel = savedStateViewModel,
                sellPendingViewModel = sellPendingViewModel,
                context = context
            )
        )
    }
}
