/*
 * Forwards every event of the bottom-to-top web view model into a WebViewEventCollector of kind 3,
 * which also receives the saved-state view model and the back stack entry.
 */
package ui.screen.order

import androidx.navigation.NavBackStackEntry
import app.events.WebViewEventCollector
import com.py.hquc.hiwallet.viewmodel.BottomToTopWebViewViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

class BottomToTopWebViewCollector(
    private val webViewModel: BottomToTopWebViewViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val backStackEntry: NavBackStackEntry,
) {
    /**
     * Suspends until the event flow completes or the caller's coroutine is cancelled.
     */
    suspend fun collectEvents() {
        webViewModel.eventFlow.collect(
            WebViewEventCollector(
                savedStateViewModel = savedStateViewModel,
                backStackEntry = backStackEntry,
                kind = 3
            )
        )
    }
}
