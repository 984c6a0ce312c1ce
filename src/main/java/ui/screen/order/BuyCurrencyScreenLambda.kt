/*
 * Composable wrapper that shows AmountView for kind 0 and AmountWithQuickView for any other kind,
 * both bound to the same view model.
 */
package ui.screen.order

import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

internal class BuyCurrencyScreenLambda(private val viewModel: BuyCurrencyViewModel, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> AmountView(viewModel)
            else -> AmountWithQuickView(viewModel)
        }
    }
}
