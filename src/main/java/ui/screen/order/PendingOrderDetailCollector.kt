package ui.screen.order

import android.content.Context
import androidx.navigation.NavController
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Handles the navigation events of [viewModel]. */
class PendingOrderDetailCollector(
  private val viewModel: PendingOrderDetailViewModel,
  private val context: Context,
  private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    viewModel.eventFlow
      .collect {
        when (it) {
          // Open OrderCode screen.
          is PendingOrderDetailContract.NavigationEvent.GoOrderCodeEvent -> {
            startMain(context, it.id)
          }
          // Navigate order screen.
          is PendingOrderDetailContract.NavigationEvent.GoOrderScreenEvent -> {
            navController.navigate(TradeOrderRouter.router(it.orderId))
          }
        }
      }
  }
}
