/*
 * A zero-argument action for the buy-pending screen that starts one of three view model tasks by
 * kind. Each task runs in viewModelScope, so invoke returns at once and the work is cancelled when
 * the view model is cleared.
 */
package ui.screen.order

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.BuyPendingExpiredTask
import app.viewmodel.tasks.ChangeAmountJob
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class BuyPendingAction(
    private val kind: Int,
    private val buyPendingViewModel: BuyPendingViewModel,
    private val context: Context
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                buyPendingViewModel.viewModelScope.launch { ChangeAmountJob(buyPendingViewModel, checkFacePerception = false).run() }
            }

            1 -> {
                // Kind 1 starts the expired task only when isValid() holds; otherwise it does
                // nothing.
                if (buyPendingViewModel.isValid()) {
                    buyPendingViewModel.viewModelScope.launch { BuyPendingExpiredTask(buyPendingViewModel, context)() }
                }
            }

            else -> {
                // Every kind other than 0 and 1 runs ChangeAmountJob with the face perception
                // check on.
                buyPendingViewModel.viewModelScope.launch { ChangeAmountJob(buyPendingViewModel, checkFacePerception = true).run() }
            }
        }
    }
}
