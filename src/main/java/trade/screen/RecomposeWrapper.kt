@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package trade.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.search.CurrencyTypeDisplayTextView

// Re-invokes the composable selected by opType when its scope restarts.
class RecomposeWrapper(private val arg: Int, private val dirtyFlag: Int, private val opType: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, dirty: Int) {
        when (opType) {
            0 -> PaymentHourBar(arg, composer, updateChangedFlags(dirtyFlag or 1))
            else -> CurrencyTypeDisplayTextView(arg, composer, updateChangedFlags(dirtyFlag or 1))
        }
    }
}
