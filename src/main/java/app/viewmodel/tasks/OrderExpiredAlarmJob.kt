/*
 * Refreshes a quick buy order and, on success, shows an expiry alarm built from the order's
 * subOrderExpired value. BuyPendingQuickRefresher runs on the IO dispatcher. The response code
 * then decides whether to post an AlarmSpanModel, signal session expiry or store an error.
 */
package app.viewmodel.tasks

import android.content.Context
import app.state.copy
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import app.proto.AppContainer
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import com.qiyi.hiwallet.R

class OrderExpiredAlarmJob(
    private val viewModel: BuyPendingQuickViewModel,
    private val context: Context
) {
    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            BuyPendingQuickRefresher(viewModel).execute()
        }
        when (response.code) {
            200 -> {
                val data = response.data
                // A success without data leaves the state untouched.
                if (data != null) {
                    val title =
                        context.getString(R.string.trade_quick_effective_alarm_title)
                    // Both texts format the same subOrderExpired value, each into its own string
                    // resource.
                    val effectiveTime =
                        String.format(
                            context.getString(R.string.pending_quick_effective_time),
                            data.subOrderExpired
                        )
                    val minute = String.format(
                        context.getString(R.string.pending_quick_effective_minute),
                        data.subOrderExpired
                    )
                    // Only showExpiredHint is replaced, with a visible alarm; the other state
                    // fields are kept.
                    viewModel.mutableState.update {
                        it.copy(
                            showExpiredHint = AlarmSpanModel(
                                true, title, effectiveTime, minute
                            )
                        )
                    }
                }
            }

            // Session expiry is only emitted; no error is stored.
            10007 -> {
                AppContainer.sessionManager().emit(SessionExpiredEvent)
            }

            else -> {
                // A missing message becomes an empty string, so ErrorModel always receives text.
                viewModel.mutableState.update {
                    it.copy(error = ErrorModel(true, response.code, response.message ?: "", 0))
                }
            }
        }
    }
}
