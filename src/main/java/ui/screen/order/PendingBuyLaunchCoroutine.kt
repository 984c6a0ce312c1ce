/*
 * Collects the app-wide event flow from the AppContainer singleton and hands every event to one
 * PendingBuyRequestCollector created per run. run suspends until its coroutine is cancelled or the
 * flow completes.
 */
package ui.screen.order

import android.content.Context
import app.proto.AppContainer
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.flow.collectLatest

internal class PendingBuyLaunchCoroutine(
    private val savedHandle: SavedStateViewModel,
    private val buyPendingVm: BuyPendingViewModel,
    private val context: Context,
) {
    suspend fun run() {
        AppContainer
            .getInstance()
            .events
            .collectLatest(
                action = PendingBuyRequestCollector(
                    savedHandle = savedHandle,
                    buyPendingVm = buyPendingVm,
                    context = context,
                )::emit,
            )
    }
}
