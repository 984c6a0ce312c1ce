/*
 * A no-argument click callback that passes the stored order and the selected state's value, read
 * at click time, to onAction.
 */
package ui.sheet

import androidx.compose.runtime.MutableState
import com.py.hquc.hiwallet.model.TradeOrderModel

class TradeOrderClickAction(
    val onAction: (TradeOrderModel, Int?) -> Unit,
    val order: TradeOrderModel,
    val selected: MutableState<Int?>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        onAction(order, selected.value)
    }
}
