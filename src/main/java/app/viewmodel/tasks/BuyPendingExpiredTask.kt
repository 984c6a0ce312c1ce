/*
 * Loads pending-buy data off the main thread and turns the response into view-model state. For a
 * non-200 code, 10007 emits SessionExpiredEvent through the session manager, and any other code
 * stores an ErrorModel with the code and the message, or an empty string if the message is null. A
 * 200 response carrying an OrderExpiredModel builds an expiry hint from three localized strings. A
 * 200 response with null data changes nothing.
 */
package app.viewmodel.tasks

import android.content.Context
import factory.SessionManager
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.OrderExpiredModel

class BuyPendingExpiredTask(
    private val viewModel: BuyPendingViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        val state = viewModel.mutableState
        // BuyPendingLoader2 runs on Dispatchers.IO. The state updates below run back on the
        // caller's context.
        val response = withContext(Dispatchers.IO) {
            BuyPendingLoader2(viewModel)
        }
        if (response.code != 200) {
            when (response.code) {
                10007 -> {
                    SessionManager.instance.value.emit(SessionExpiredEvent)
                }
                else -> {
                    state.update {
                        it.copy(
                            error = ErrorModel(true, response.code, response.message ?: "", 0)
                        )
                    }
                }
            }
        } else {
            (response.data as OrderExpiredModel?)?.let { model ->
                val title = context.getString(R.string.trade_effective_alarm_title_2)
                // Both format strings receive the same orderExpired value. Here modify and content
                // become the second and third text fields of the AlarmSpanModel, after the title.
                val modify = String.format(
                    context.getString(R.string.pending_effective_time), model.orderExpired
                )
                val content = String.format(
                    context.getString(R.string.pending_quick_effective_hour), model.orderExpired
                )
                state.update {
                    it.copy(showExpiredHint = AlarmSpanModel(true, title, modify, content))
                }
            }
        }
    }
}
