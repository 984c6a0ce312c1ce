/*
 * Loads pending-order expiry data on the IO dispatcher. On success it builds an alarm hint from
 * localized string resources. Session expiry goes to the session manager, and other codes become
 * an error in state.
 */
package app.viewmodel.tasks

import android.content.Context
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.OrderExpiredModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import com.qiyi.hiwallet.R
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.withContext
import app.state.copy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

/**
 * The context is used only to resolve the string resources for the hint.
 */
suspend fun SellPendingLoad(viewModel: SellPendingViewModel, context: Context) {
    val response = withContext(Dispatchers.IO) {
        SellPendingLoadJob(viewModel).run()
    }
    when (response.code) {
        200 -> {
            // A null payload on a 200 reply changes nothing in state.
            val result = response.data as OrderExpiredModel?
            if (result != null) {
                viewModel.mutableState.update {
                    // The same orderExpired value fills both format strings, the effective-time
                    // text and the quick-hour text, so both always show one figure.
                    it.copy(
                        showExpiredHint = AlarmSpanModel(
                            true,
                            context.getString(R.string.trade_effective_alarm_title_2),
                            context.getString(R.string.pending_effective_time).format(result.orderExpired),
                            context.getString(R.string.pending_quick_effective_hour).format(result.orderExpired),
                        )
                    )
                }
            }
        }
        10007 -> {
            AppContainer.sessionManager().handleExpired(SessionExpiredEvent)
        }
        else -> {
            viewModel.mutableState.update {
                // Unlike the other tasks, this error path passes a trailing 0 to ErrorModel.
                it.copy(error = ErrorModel(true, response.code, response.message ?: "", 0))
            }
        }
    }
}
