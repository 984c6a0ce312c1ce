package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.state.TradeRootUiState
import com.py.hquc.hiwallet.model.NewbieModel
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.model.TradeTypeModel
import app.events.types.SheetRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TradeRootViewModel : ViewModel() {

    private val _state = MutableStateFlow(TradeRootUiState())
    val state: StateFlow<TradeRootUiState> = _state.asStateFlow()

    private val _effect = MutableSharedFlow<TradeRootUiEffect>()
    val effect = _effect.asSharedFlow()

    val tradeEvents = AccountRepository()


    private fun updateState(
        sheetType: String? = null,
        fastTradeType: Int? = null,
        typeList: List<TradeTypeModel>? = null,
        selTradeType: SelectTradeTypeModel? = null,
        newbieModel: NewbieModel? = null,
        step: Int? = null,
    ) {
        _state.update { current ->
            current.copy(
                sheetType = sheetType ?: current.sheetType,
                fastTradeType = fastTradeType ?: current.fastTradeType,
                typeList = typeList ?: current.typeList,
                selTradeType = selTradeType ?: current.selTradeType,
                newbieModel = newbieModel ?: current.newbieModel,
                step = step ?: current.step
            )
        }
    }


    fun sendAction(
        actionCode: SheetRoute,
    ) {
       viewModelScope.launch {
           emit(actionCode)
       }
    }


    fun loadTradeList(orderType: Int) {
        viewModelScope.launch {
            fastSaveSuccess(orderType)
        }
    }


}
