/*
 * Fetches payment settings on Dispatchers.IO and writes them into paymentMethodList in the view
 * model's mutable state. Codes other than 200 and 10007 fall through the `when` and change
 * nothing.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import app.state.copy
import com.py.hquc.hiwallet.model.PaymentSettingModel
import app.events.types.SessionExpiredEvent
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun SellPendingQuickFetch(viewModel: SellPendingQuickViewModel) {
    val pendingQuickResponse = withContext(Dispatchers.IO) {
        SellPendingQuickLoader2(viewModel)
    }
    when (pendingQuickResponse.code) {
        200 -> {
            // Null data is replaced by an empty list, so a 200 always overwrites any earlier list.
            viewModel.mutableState.update { state ->
                state.copy(
                    paymentMethodList = pendingQuickResponse.data ?: emptyList<PaymentSettingModel>()
                )
            }
        }

        // 10007 signals an expired session
        10007 -> {
            SessionManager.getInstance().handleExpired(SessionExpiredEvent)
        }
    }

}
