/*
 * Runs one of three sell-pending jobs in the view model's scope. Kind 0 runs SellPendingSubmitJob
 * with false, kinds other than 0 and 1 run it with true, and kind 1 loads with the context.
 */
package ui.screen.order

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.launch
import app.viewmodel.tasks.SellPendingLoad
import app.viewmodel.tasks.SellPendingSubmitJob

class SellPendingActionLambda(private val viewModel: SellPendingViewModel, private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        perform()
    }
    private fun perform() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { SellPendingSubmitJob(viewModel, false).run() }
            // Validation runs on the calling thread before any launch, so invalid input starts no
            // coroutine.
            1 -> if (viewModel.validateInput()) {
                viewModel.viewModelScope.launch { SellPendingLoad(viewModel, context) }
            }
            else -> viewModel.viewModelScope.launch { SellPendingSubmitJob(viewModel, true).run() }
        }
    }
}
