/*
 * Suspending block that watches the detail view model's events and leaves the screen when chat is
 * disabled for the order.
 */
package ui.screen.order

import android.content.Context
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import kotlinx.coroutines.CoroutineScope
import app.events.types.ChatDisabledEvent

/** Handles the navigation events of [viewModel]. */
class PendingOrderDetailCollector(
  private val viewModel: PendingOrderDetailViewModel,
  private val context: Context,
  private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // Runs until the calling scope is cancelled; every event other than ChatDisabledEvent is
    // ignored.
    viewModel.eventFlow
      .collect {
        // The order was removed: back to the list
        if (it is ChatDisabledEvent) {
          navController.popBackStack()
        }
      }
  }
}
