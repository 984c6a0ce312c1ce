/*
 * Provides a composable lambda object that renders one of two composables with a stored Int. The
 * file-level suppression lets it import Compose runtime members that are not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package trade.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.search.CurrencyTypeDisplayTextView

// Re-invokes the composable selected by opType when its scope restarts.
class RecomposeWrapper(private val arg: Int, private val dirtyFlag: Int, private val opType: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // opType 0 draws PaymentHourBar; every other value falls through to
        // CurrencyTypeDisplayTextView, both receiving arg.
        when (opType) {
            0 -> PaymentHourBar(arg)
            else -> CurrencyTypeDisplayTextView(arg)
        }
    }
}
