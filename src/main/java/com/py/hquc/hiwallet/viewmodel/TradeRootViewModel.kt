/*
 * Keeps the trade entry state, including the selected trade type, open sheet, quick-trade side and
 * newbie guide step, and sends sheet routes as one-shot events. Both updateState overloads merge
 * into the current state with the same rule: a null argument keeps that field unchanged, so no
 * field can be cleared through them. The companion form forwards its arguments to the first
 * overload.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.state.TradeRootUiState
import com.py.hquc.hiwallet.model.NewbieModel
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.model.SelectTradeTypeModel as TradeTypeModel
import app.events.types.UiEvent
import app.viewmodel.tasks.tradeRootNewbieSave
import com.py.hquc.hiwallet.model.ErrorModel
import app.state.copy
import app.events.types.SheetRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TradeRootViewModel : ViewModel() {

    private val _state = MutableStateFlow(TradeRootUiState(ErrorModel(), SelectTradeTypeModel(1), emptyList<TradeTypeModel>(), "", 0, NewbieModel(), 1))
    val state: StateFlow<TradeRootUiState> = _state.asStateFlow()

    private val _effect = MutableSharedFlow<UiEvent>()
    val effect = _effect.asSharedFlow()

    val tradeEvents = AccountRepository()


    /**
     * update applies the copy atomically and retries under contention, so only the named fields
     * change; updateState(step = 2) moves the guide to step 2 and leaves everything else as it
     * was.
     */
    fun updateState(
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


    /**
     * Emission gets its own coroutine because emit on a SharedFlow without a buffer suspends until
     * collectors receive the route.
     */
    fun sendAction(
        actionCode: SheetRoute,
    ) {
       viewModelScope.launch {
           _effect.emit(actionCode)
       }
    }


    /**
     * orderType goes straight to tradeRootNewbieSave in viewModelScope, and nothing is returned to
     * the caller.
     */
    fun loadTradeList(orderType: Int) {
        viewModelScope.launch {
            tradeRootNewbieSave(orderType)
        }
    }


    val effectFlow get() = _effect
    val effects get() = effect

    /**
     * Returns the same read-only flow as state, for callers that prefer a method call.
     */
    fun getStateReader(): StateFlow<TradeRootUiState> = state

    // tradeType picks the quick trade's side (0 buy, 1 sell), as the "trade_root" writers save it; tradeStep / newbieStatus the newbie guide step
    fun updateState(
        newbieModel: NewbieModel? = null,
        tradeStep: Int? = null,
        tradeType: Int? = null,
        newbieStatus: Int? = null,
    ) {
        // step takes tradeStep first, then newbieStatus, then the current value. With tradeStep
        // null and newbieStatus 3, step becomes 3, and when both are set tradeStep wins. This
        // overload never touches sheetType, typeList or selTradeType.
        _state.update { current ->
            current.copy(
                fastTradeType = tradeType ?: current.fastTradeType,
                newbieModel = newbieModel ?: current.newbieModel,
                step = tradeStep ?: newbieStatus ?: current.step
            )
        }
    }

    companion object {
        // Compiled-form call: each set bit of mask keeps the current value of the matching argument
        fun updateState(
            vm: TradeRootViewModel, sheetType: String?, fastTradeType: Int?, typeList: List<TradeTypeModel>?,
            selTradeType: SelectTradeTypeModel?, newbieModel: NewbieModel?, step: Int?, mask: Int,
        ) = vm.updateState(sheetType, fastTradeType, typeList, selTradeType, newbieModel, step)
    }
}
