/*
 * Applies a merchant credit order filter, rebuilds the filter chips and starts a fresh first-page
 * load. For a custom range (timeIndex 3) it first checks the dates, and on failure it stores an
 * ErrorModel and stops before any state changes. Otherwise the indices and dates are written to
 * state, two chip labels are built from string resources and the list is cleared. A page 1 request
 * with the mapped status then passes through applyDateRange to merchantCreditOrderCoroutine,
 * launched in viewModelScope, and ReadyEvent is emitted on effects.
 */
package app.viewmodel.tasks

import app.state.copy
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.support.DateUtils
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun MerchantCreditOrderSubmitter(
    timeIndex: Int,
    startDate: String,
    endDate: String,
    viewModel: MerchantManagerViewModel,
    statusIndex: Int,
    context: Context,
) {
    // A custom range needs both dates, with the end not before the start
    if (timeIndex == 3) {
        // A blank start or end date sets error code 1017 and returns before the filter is saved.
        if (startDate.isBlank() || endDate.isBlank()) {
            viewModel._uiState.update { it.copy(error = ErrorModel(true, 1017)) }
            return
        }
        // Both dates are parsed with "." as separator. The comparison is strict, so equal dates
        // pass and a single-day range is accepted.
        if (DateUtils.parseDate(endDate, ".") < DateUtils.parseDate(startDate, ".")) {
            viewModel._uiState.update { it.copy(error = ErrorModel(true, 1027)) }
            return
        }
    }

    // The filter is saved first because the custom-range chip and the status mapping below read
    // their values back from state.
    viewModel.updateState(
        viewModel.state.value.copy(
            statusIndex = statusIndex,
            timeIndex = timeIndex,
            startDate = startDate,
            endDate = endDate,
        ),
    )

    // Each chip list has exactly two labels, status first and time span second. A timeIndex of 0,
    // 1 or 2 picks thirty, sixty or ninety days. A statusIndex of 0 to 3 picks all, process, pay
    // or completed, and any other index falls to cancel. For example, timeIndex 1 with statusIndex
    // 2 gives status_pay and time_sixty_days.
    val chip =
        when (timeIndex) {
            0 ->
                when (statusIndex) {
                    0 ->
                        listOf(
                            context.getString(R.string.status_all),
                            context.getString(R.string.time_thirty_days),
                        )

                    1 ->
                        listOf(
                            context.getString(R.string.status_process),
                            context.getString(R.string.time_thirty_days),
                        )

                    2 ->
                        listOf(
                            context.getString(R.string.status_pay),
                            context.getString(R.string.time_thirty_days),
                        )

                    3 ->
                        listOf(
                            context.getString(R.string.status_completed),
                            context.getString(R.string.time_thirty_days),
                        )

                    else ->
                        listOf(
                            context.getString(R.string.status_cancel),
                            context.getString(R.string.time_thirty_days),
                        )
                }

            1 ->
                when (statusIndex) {
                    0 ->
                        listOf(
                            context.getString(R.string.status_all),
                            context.getString(R.string.time_sixty_days),
                        )

                    1 ->
                        listOf(
                            context.getString(R.string.status_process),
                            context.getString(R.string.time_sixty_days),
                        )

                    2 ->
                        listOf(
                            context.getString(R.string.status_pay),
                            context.getString(R.string.time_sixty_days),
                        )

                    3 ->
                        listOf(
                            context.getString(R.string.status_completed),
                            context.getString(R.string.time_sixty_days),
                        )

                    else ->
                        listOf(
                            context.getString(R.string.status_cancel),
                            context.getString(R.string.time_sixty_days),
                        )
                }

            2 ->
                when (statusIndex) {
                    0 ->
                        listOf(
                            context.getString(R.string.status_all),
                            context.getString(R.string.time_ninety_days),
                        )

                    1 ->
                        listOf(
                            context.getString(R.string.status_process),
                            context.getString(R.string.time_ninety_days),
                        )

                    2 ->
                        listOf(
                            context.getString(R.string.status_pay),
                            context.getString(R.string.time_ninety_days),
                        )

                    3 ->
                        listOf(
                            context.getString(R.string.status_completed),
                            context.getString(R.string.time_ninety_days),
                        )

                    else ->
                        listOf(
                            context.getString(R.string.status_cancel),
                            context.getString(R.string.time_ninety_days),
                        )
                }

            else -> {
                // Any timeIndex other than 0, 1 or 2 lands here. The time label joins the saved
                // dates with " - ", so start a and end b show as "a - b".
                val startEnd = "${viewModel.state.value.startDate} - ${viewModel.state.value.endDate}"
                when (statusIndex) {
                    0 -> listOf(context.getString(R.string.status_all), startEnd)

                    1 -> listOf(context.getString(R.string.status_process), startEnd)

                    2 -> listOf(context.getString(R.string.status_pay), startEnd)

                    3 -> listOf(context.getString(R.string.status_completed), startEnd)

                    else -> listOf(context.getString(R.string.status_cancel), startEnd)
                }
            }
        }

    // Tags are set on _uiState with update, while the filter and the list go through updateState
    // with a copy of state.value.
    viewModel._uiState.update { it.copy(tags = chip) }
    // The list is emptied before the new request so results of the previous filter are not shown
    // with the new chips.
    viewModel.updateState(
        viewModel.state.value.copy(
            list = emptyList<Any>(),
        ),
    )

    // Maps the selected status filter to the request's pay status code
    val payStatus =
        when (viewModel.state.value.statusIndex) {
            // statusIndex 0 sends 99, 1 sends 3, 2 sends 5, 3 sends 1, and any other index sends
            // 2.
            0 -> 99
            1 -> 3
            2 -> 5
            3 -> 1
            else -> 2
        }

    // The request always starts at page 1 with the state's pageSize. The request that
    // applyDateRange returns is the one sent.
    val request =
        viewModel.applyDateRange(
            MerchantCreditOrderRequest(
                page = 1,
                pageSize = viewModel.state.value.pageSize,
                status = payStatus,
            ),
        )

    // The launch is not awaited, so ReadyEvent is emitted while the load may still be running.
    viewModel.viewModelScope.launch { merchantCreditOrderCoroutine(viewModel, request) }
    viewModel.effects.emit(ReadyEvent)
}
