/*
 * Loads pages of wallet records filtered by trade type and time window. loadRecords needs a
 * non-empty recordFilterList and takes the trade type from the entry at filterModel.statusIndex.
 * It asks for page 1 for a new currency and the stored page otherwise, adds the window through
 * applyRecordTimeWindow, and runs LoadRecordPage in viewModelScope. updateState replaces the whole
 * state.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.RecordFilterModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.model.WalletModel
import com.py.hquc.hiwallet.model.request.RecordFilterRequest
import com.py.hquc.hiwallet.model.request.RecordRequest
import app.api.RecordFetcher
import app.api.AccountRepository
import app.state.RecordUiState
import app.state.copy
import app.viewmodel.tasks.LoadRecordPage
import app.support.DateUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecordViewModel : ViewModel() {
    val state = MutableStateFlow(
        RecordUiState(
            false,
            ErrorModel(),
            WalletModel(),
            UserInfoModel(),
            emptyList<Any>(),
            emptyList<Any>(),
            0,
            30,
            false,
            emptyList<Any>(),
            emptyList<Any>(),
            RecordFilterRequest(),
        )
    )
    val stateFlow: StateFlow<RecordUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()

    val recordRepository = AccountRepository()
    val filterRepository = RecordFetcher()

    /**
     * 加载记录
     */
    fun loadRecords(isNewCurrency: Boolean) {
        val input = stateFlow.value
        // With no filter entries there is no trade type to send, and indexing the empty list would
        // throw, so nothing is loaded.
        if (input.recordFilterList.isEmpty()) return
        // On a currency change the old records are cleared before the request, so rows from the
        // previous currency are not shown under the new one. Page 1 is requested below in the same
        // case.
        if (isNewCurrency) {
            updateState(stateFlow.value.copy(recordsList = listOf<Any>()))
        }
        val nowRequest = RecordRequest(
            tradeType = (stateFlow.value.recordFilterList[stateFlow.value.filterModel.statusIndex] as RecordFilterModel).status,
            currencyType = stateFlow.value.walletInfo.currencyType,
            page = if (isNewCurrency) 1 else stateFlow.value.page,
            pageSize = stateFlow.value.pageSize
        ).applyRecordTimeWindow(
            input = stateFlow.value
        )
        val requestModel = nowRequest
        // LoadRecordPage is constructed and then invoked as a function inside the coroutine.
        viewModelScope.launch { LoadRecordPage(this@RecordViewModel, requestModel)() }
    }

    // 0/1/2 选近30/60/90天，其余按筛选的起止日期
    private fun RecordRequest.applyRecordTimeWindow(input: RecordUiState): RecordRequest {
        val startTime: Long
        val endTime: Long
        // For example, timeIndex 2 gives offsetDays(-90) to offsetDays(0). A custom range parses
        // startDate and endDate with "." as the separator.
        when (input.filterModel.timeIndex) {
            0 -> {
                startTime = DateUtils.offsetDays(-30)
                endTime = DateUtils.offsetDays(0)
            }
            1 -> {
                startTime = DateUtils.offsetDays(-60)
                endTime = DateUtils.offsetDays(0)
            }
            2 -> {
                startTime = DateUtils.offsetDays(-90)
                endTime = DateUtils.offsetDays(0)
            }
            else -> {
                startTime = DateUtils.parseDate(input.filterModel.startDate, ".")
                endTime = DateUtils.parseDate(input.filterModel.endDate, ".")
            }
        }
        // The copy keeps tradeType, currencyType, page and pageSize and only sets the two times.
        return copy(endTime = endTime, startTime = startTime)
    }

    fun updateState(newState: RecordUiState) = state.update{ newState }
}
