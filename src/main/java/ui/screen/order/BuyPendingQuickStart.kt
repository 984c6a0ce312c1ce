/*
 * Launches BuyPendingQuickLoadJob on the view model's scope and returns immediately, while the
 * load continues there independently of the caller.
 */
package ui.screen.order

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import app.viewmodel.tasks.BuyPendingQuickLoadJob

fun BuyPendingQuickStart(viewModel: BuyPendingQuickViewModel) {
    var scope = viewModel.viewModelScope
    scope.launch(block = BuyPendingQuickLoadJob(viewModel, null))
}
