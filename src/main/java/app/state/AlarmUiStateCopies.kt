package app.state

import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.OrderModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest

// Kotlin-style copy(name = ...) for the Java UiState classes: every parameter defaults to the current value
// and the result comes from the Java constructor.

fun BuyCurrencyUiState.copy(
    error: ErrorModel? = this.error,
    showAlarm: AlarmSpanModel? = this.showAlarm,
    isLoading: Boolean = this.isLoading,
    model: TradeOrderModel? = this.model,
    amountText: String? = this.amountText,
    changeAmount: String? = this.changeAmount,
    fiatMoney: String? = this.fiatMoney,
    quickList: List<*>? = this.quickList,
    isSelCardExpand: Boolean = this.isSelCardExpand,
    selectCard: BankCardModel? = this.selectCard,
    payMethodList: List<*>? = this.payMethodList,
    canNext: Boolean = this.canNext,
    paymentMethodList: List<*>? = this.paymentMethodList,
    selPayment: PaymentSettingModel? = this.selPayment,
    faceAlarm: ErrorModel? = this.faceAlarm,
    showPermissionSetting: PermissionSettingModel? = this.showPermissionSetting
): BuyCurrencyUiState = BuyCurrencyUiState(error, showAlarm, isLoading, model, amountText, changeAmount, fiatMoney, quickList, isSelCardExpand, selectCard, payMethodList, canNext, paymentMethodList, selPayment, faceAlarm, showPermissionSetting)

fun BuyPendingQuickUiState.copy(
    isLoading: Boolean = this.isLoading,
    isMatchLoading: Boolean = this.isMatchLoading,
    error: ErrorModel? = this.error,
    canNext: Boolean = this.canNext,
    showExpiredHint: AlarmSpanModel? = this.showExpiredHint,
    flowUrls: List<*>? = this.flowUrls,
    showPermissionSetting: PermissionSettingModel? = this.showPermissionSetting,
    paymentMethodList: List<*>? = this.paymentMethodList,
    selPayment: PaymentSettingModel? = this.selPayment,
    alarm: ErrorModel? = this.alarm
): BuyPendingQuickUiState = BuyPendingQuickUiState(isLoading, isMatchLoading, error, canNext, showExpiredHint, flowUrls, showPermissionSetting, paymentMethodList, selPayment, alarm)

fun BuyPendingUiState.copy(
    isLoading: Boolean = this.isLoading,
    currencyType: Int = this.currencyType,
    paymentHour: Int = this.paymentHour,
    quickList: List<*>? = this.quickList,
    payMethodList: List<*>? = this.payMethodList,
    amountText: String? = this.amountText,
    amountDisplay: String? = this.amountDisplay,
    changeAmount: String? = this.changeAmount,
    fiatMoney: String? = this.fiatMoney,
    fee: Double? = this.fee,
    amountPriceText: String? = this.amountPriceText,
    selectCard: BankCardModel? = this.selectCard,
    isSplit: Boolean = this.isSplit,
    minPriceText: String? = this.minPriceText,
    selPayMode: Int = this.selPayMode,
    isSelCardExpand: Boolean = this.isSelCardExpand,
    feeText: String? = this.feeText,
    isFeePopup: Boolean = this.isFeePopup,
    isAllPermit: Boolean = this.isAllPermit,
    canNext: Boolean = this.canNext,
    pendingBuyOrderRequest: PendingBuyOrderRequest? = this.pendingBuyOrderRequest,
    pendingOrderModel: OrderModel? = this.pendingOrderModel,
    error: ErrorModel? = this.error,
    canChangeFee: Boolean = this.canChangeFee,
    showExpiredHint: AlarmSpanModel? = this.showExpiredHint,
    paymentMethodList: List<*>? = this.paymentMethodList,
    selPaymentList: Set<*>? = this.selPaymentList,
    faceAlarm: ErrorModel? = this.faceAlarm,
    showPermissionSetting: Boolean = this.showPermissionSetting
): BuyPendingUiState = BuyPendingUiState(isLoading, currencyType, paymentHour, quickList, payMethodList, amountText, amountDisplay, changeAmount, fiatMoney, fee, amountPriceText, selectCard, isSplit, minPriceText, selPayMode, isSelCardExpand, feeText, isFeePopup, isAllPermit, canNext, pendingBuyOrderRequest, pendingOrderModel, error, canChangeFee, showExpiredHint, paymentMethodList, selPaymentList, faceAlarm, showPermissionSetting)

fun SellPendingUiState.copy(
    isLoading: Boolean = this.isLoading,
    currencyType: Int = this.currencyType,
    quickList: List<*>? = this.quickList,
    payMethodList: List<*>? = this.payMethodList,
    isSplit: Boolean = this.isSplit,
    minPriceText: String? = this.minPriceText,
    amountText: String? = this.amountText,
    amountDisplay: String? = this.amountDisplay,
    amountPriceText: String? = this.amountPriceText,
    feeText: String? = this.feeText,
    fee: Double? = this.fee,
    fiatMoney: String? = this.fiatMoney,
    keepAmount: String? = this.keepAmount,
    changeAmount: String? = this.changeAmount,
    canNext: Boolean = this.canNext,
    pendingSellOrderRequest: PendingSellOrderRequest? = this.pendingSellOrderRequest,
    pendingOrderModel: OrderModel? = this.pendingOrderModel,
    error: ErrorModel? = this.error,
    canChangeFee: Boolean = this.canChangeFee,
    showExpiredHint: AlarmSpanModel? = this.showExpiredHint,
    paymentMethodList: List<*>? = this.paymentMethodList,
    selPaymentList: Set<*>? = this.selPaymentList,
    faceAlarm: ErrorModel? = this.faceAlarm,
    showPermissionSetting: Boolean = this.showPermissionSetting
): SellPendingUiState = SellPendingUiState(isLoading, currencyType, quickList, payMethodList, isSplit, minPriceText, amountText, amountDisplay, amountPriceText, feeText, fee, fiatMoney, keepAmount, changeAmount, canNext, pendingSellOrderRequest, pendingOrderModel, error, canChangeFee, showExpiredHint, paymentMethodList, selPaymentList, faceAlarm, showPermissionSetting)
