/*
 * Wraps the choice of detail composable in a callable object; index 0 alone gives buy, and any
 * other value, negatives included, gives sell.
 */
package ui.screen.order

import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel

/** Shows the buy or sell order detail for [viewModel], selected by [screenIndex]. */
class ScreenContentLambda(
  private val viewModel: PendingOrderDetailViewModel,
  private val screenIndex: Int
) {

  @Composable
  operator fun invoke() {
    when (screenIndex) {
      0 -> PendingOrderDetailBuy(viewModel)
      else -> PendingOrderDetailSell(viewModel)
    }
  }
}
