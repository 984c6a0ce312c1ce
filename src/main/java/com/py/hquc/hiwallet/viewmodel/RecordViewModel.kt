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
import app.support.DateUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecordViewModel : ViewModel() {
    private val state = MutableStateFlow(
        RecordUiState(
            isShow = false,
            model = ErrorModel(),
            walletInfo = WalletModel(),
            user = UserInfoModel(),
            filterList = emptyList(),
            recordsList = emptyList(),
            lastId = 0,
            pageSize = 30,
            isVisible = false,
            currencyList = emptyList(),
            recordTime = emptyList(),
            filterModel = RecordFilterRequest(),
        )
    )
    val stateFlow: StateFlow<RecordUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()

    private val recordRepository = AccountRepository()
    private val filterRepository = RecordFetcher()

    /**
     * 加载记录
     */
    fun loadRecords(isNewCurrency: Boolean) {
        val input = stateFlow.value
        if (input.filterList.isEmpty()) return
        if (isNewCurrency) {
            updateState(stateFlow.value.copy(recordsList = listOf()))
        }
        val nowRequest = RecordRequest(
            status = (stateFlow.value.filterList[stateFlow.value.filterModel.statusIndex] as RecordFilterModel).status,
            currencyType = stateFlow.value.walletInfo.currencyType,
            currentPage = if (isNewCurrency) 1 else stateFlow.value.lastId,
            pageSize = stateFlow.value.pageSize
        ).applyRecordTimeWindow(
            input = stateFlow.value
        )
        val requestModel = nowRequest
        viewModelScope.launch { loadRecordPageTask(this@RecordViewModel, requestModel) }
    }

    // 0/1/2 选近30/60/90天，其余按筛选的起止日期
    private fun RecordRequest.applyRecordTimeWindow(input: RecordUiState): RecordRequest {
        val startTime: Long
        val endTime: Long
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
        return copy(endTime = endTime, startTime = startTime)
    }

    fun updateState(newState: RecordUiState) = state.update{ newState }
}
