/*
 * Maps a mode to one of two order jobs, each launched in OrderViewModel's scope. Modes 0 and 1
 * start OrderWebViewLauncher, and every other mode starts OrderManualConfirmer.
 */
package ui.screen.order

import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.launch
import app.viewmodel.tasks.OrderManualConfirmer
import app.viewmodel.tasks.OrderWebViewLauncher

internal class OrderLoadAction(
    private val orderVm: OrderViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0, 1 -> orderVm.viewModelScope.launch { OrderWebViewLauncher(orderVm) }
            else -> orderVm.viewModelScope.launch { OrderManualConfirmer(orderVm) }
        }
    }
}
