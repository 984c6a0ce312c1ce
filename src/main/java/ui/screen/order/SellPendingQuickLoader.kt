/*
 * Each call to run launches a new SellPendingQuickFetch in the view model's scope, so repeated
 * calls each start a fetch of their own.
 */
package ui.screen.order

import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import kotlinx.coroutines.launch
import app.viewmodel.tasks.SellPendingQuickFetch

internal class SellPendingQuickLoader(private val sessionVm: SellPendingQuickViewModel) {
    fun run() {
        sessionVm.viewModelScope.launch { SellPendingQuickFetch(sessionVm) }
    }
}
