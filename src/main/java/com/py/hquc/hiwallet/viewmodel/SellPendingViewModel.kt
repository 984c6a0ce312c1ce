package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.types.ChatDisabledEvent
import app.events.types.ChatEnabledEvent
import app.rules.AmountFormatter
import app.viewmodel.tasks.SellPendingVerifyTask
import app.viewmodel.tasks.sellPendingCheckTask
import app.viewmodel.tasks.sellPendingLoadCoroutine
import app.events.types.SessionExpiredEvent
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.OrderModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.screen.order.SellPendingActionLambda
import ui.screen.order.SellPendingInputHandler
import app.api.AccountRepository
import app.api.TradeApi2
import app.events.types.UiEvent
import app.state.SellPendingUiState
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import util.NumberParser
import util.StringUtils

/**
 * 卖出挂单
 */
class SellPendingViewModel : ViewModel() {

    val submitEvents = AccountRepository()
    val dataEvents = TradeApi2()

    val mutableState = MutableStateFlow(SellPendingUiState(0, null, 16777215))
    val state: StateFlow<SellPendingUiState> = mutableState.asStateFlow()

    val effectFlow = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = effectFlow.asSharedFlow()

    fun updateState(newState: SellPendingUiState) {
        mutableState.update { newState }
        val s = state.value
        val isFinish = !StringUtils.isEmpty(s.amountText) &&
                (s.currencyType == 1 || !StringUtils.isEmpty(s.amountPriceText)) &&
                (!s.isSplit || !StringUtils.isEmpty(s.minPriceText)) &&
                (!s.canChangeFee || !StringUtils.isEmpty(s.feeText)) &&
                !s.selPaymentList.isEmpty()
        mutableState.update { it.copy(canNext = isFinish) }
    }

    fun updateSubmitEnabled(newState: SellPendingUiState) = updateState(newState)

    private fun showError(code: Int): Boolean {
        mutableState.update { it.copy(canNext = false, error = ErrorModel(true, code)) }
        return false
    }

    fun validateInput(): Boolean {
        val s = state.value
        val amount = NumberParser.parseOrNull(s.amountText) ?: return showError(1007)
        when (s.currencyType) {
            1 -> {
                if (amount < 100.0 || amount > 50000.0) return showError(1007)
                if (s.isSplit) {
                    val minPrice = NumberParser.parseOrNull(s.minPriceText) ?: return showError(1028)
                    if (minPrice < 100.0 || minPrice > amount) return showError(1029)
                }
            }
            2 -> {
                if (amount < 10.0 || amount > 50000.0) return showError(1025)
                if (NumberParser.parseOrNull(s.amountPriceText) == null) return showError(1020)
                if (s.isSplit) {
                    val minPrice = NumberParser.parseOrNull(s.minPriceText) ?: return showError(1028)
                    if (minPrice < 10.0 || minPrice > amount) return showError(1031)
                }
            }
        }
        if (s.canChangeFee) {
            val fee = NumberParser.parseOrNull(s.feeText) ?: return showError(1008)
            if (fee < 0.0 || fee > 100.0) return showError(1008)
        }
        return true
    }

    // The source-form screen (ui.screen.order.SellPendingScreen) works through the members below.

    val uiState: StateFlow<SellPendingUiState> get() = state

    /**
     * The events as the screen takes them: the face check passed or is not needed (ChatDisabledEvent) goes on to the
     * trade password sheet with the request; a face check is needed (ChatEnabledEvent) asks for the camera first.
     */
    val event: Flow<UiEvent>
        get() = events.map {
            when (it) {
                ChatDisabledEvent -> com.py.hquc.hiwallet.viewmodel.UiEvent.openFaceVerify(Gson().toJson(state.value.pendingSellOrderRequest))
                ChatEnabledEvent -> com.py.hquc.hiwallet.viewmodel.UiEvent.ExtraAction("open_camera")
                else -> it
            }
        }

    private val inputState = object : State<SellPendingUiState> {
        override val value: SellPendingUiState get() = state.value
    }

    /** Camera granted: fetch the verify token and start the face check. */
    fun checkDlcFaceCertification(context: Context, amount: String) {
        viewModelScope.launch(block = SellPendingVerifyTask(this, context, null))
    }

    fun onShowPermissionSetting() = updateState(state.value.copy(showPermissionSetting = true))

    /** Loads the pending sell order [certOrderId] that a certification came back for. */
    fun loadPendingSell(context: Context, certOrderId: String?) {
        val orderId = certOrderId?.toIntOrNull() ?: return
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { dataEvents.getOrderDetail(orderId) }
            when (response.code) {
                200 -> (response.data as? OrderModel)?.let { order -> mutableState.update { it.copy(pendingOrderModel = order) } }
                10007 -> SessionManager.instance.emitEvent(SessionExpiredEvent)
                else -> mutableState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
            }
        }
    }

    /** The currency changed: a fresh form for it, then its fee rule and the payment methods. */
    fun updateCurrencyType(currencyType: Int) {
        updateSubmitEnabled(
            if (currencyType == 1) app.state.SellPendingUiState(currencyCode = currencyType, changeAmount = "1.0")
            else app.state.SellPendingUiState(currencyCode = currencyType)
        )
        mutableState.update { it.copy(quickList = listOf(100.0, 200.0, 300.0, 500.0, 1000.0, 2000.0, 3000.0, 5000.0, 10000.0, 20000.0, 30000.0, 50000.0)) }
        viewModelScope.launch { checkSaleOrder() }
        viewModelScope.launch { loadOrderStatus() }
    }

    /** Whether this currency's fee may be set by the seller. */
    suspend fun checkSaleOrder() = sellPendingCheckTask(this)

    /** The seller's payment methods. */
    suspend fun loadOrderStatus() = sellPendingLoadCoroutine(this)

    fun onAmountChanged(text: String, amountNumber: String) = SellPendingInputHandler(this, inputState, 0)(text)

    /** The amount typed: shown with two decimals. */
    fun onAmountDone(amountNumber: String) {
        val amount = NumberParser.parseOrNull(state.value.amountText) ?: return
        updateState(state.value.copy(amountDisplay = AmountFormatter.format(amount, 2)))
    }

    /** A quick amount picked from the grid. */
    fun commonGridViewV2Handle(text: String, list: List<*>) = SellPendingInputHandler(this, inputState, 1)(text)

    /** 3 the price per unit, 5 the minimum per sub-order, 6 the fee rate. */
    fun onInputChanged(text: String, kind: Int) = when (kind) {
        3 -> SellPendingInputHandler(this, inputState, 2)(text)
        5 -> SellPendingInputHandler(this, inputState, 3)(text)
        else -> SellPendingInputHandler(this, inputState, 4)(text)
    }

    /** The second option splits the order into sub-orders. */
    fun onSpinnerChanged(options: List<String>, option: String) =
        updateState(state.value.copy(isSplit = options.indexOf(option) == 1))

    /** 0 the trial calculation, 1 next (the order stats first), 2 the expired-time hint confirmed. */
    fun onButtonClick(context: Context, kind: Int) {
        if (kind == 2) mutableState.update { it.copy(showExpiredHint = AlarmSpanModel()) }
        SellPendingActionLambda(this, context, kind)()
    }

    /** kind 0 selects the payment method, 1 unselects it. */
    fun onPaymentItemClick(item: PaymentSettingModel, current: SellPendingUiState, kind: Int = 0) =
        SellPendingInputHandler(this, inputState, if (kind == 0) 5 else 6)(item)

    fun onLoadingCancelled() = mutableState.update { it.copy(isLoading = false) }

    fun clearError() = mutableState.update { it.copy(error = ErrorModel()) }

    /** Closes the expired-time hint, the face alarm and the permission hint. */
    fun onDialogDismiss() = updateState(
        state.value.copy(showExpiredHint = AlarmSpanModel(), faceAlarm = ErrorModel(), showPermissionSetting = false)
    )
}
