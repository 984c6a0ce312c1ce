package ui.screen.order.buypending

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.events.types.SessionExpiredEvent
import app.rules.AmountFormatter
import app.state.copy
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.screen.order.BuyPendingAction
import ui.screen.order.buyPendingSubmit
import util.NumberParser

/** What the buy-pending screen asks of its view model. */
sealed class BuyPendingEvent {
    data class OnInputAmount(val text: String) : BuyPendingEvent()
    data class OnAmountChanged(val text: String) : BuyPendingEvent()
    data class OnQuick(val text: String) : BuyPendingEvent()
    data class OnQuickRestored(val quickId: Int, val context: Context) : BuyPendingEvent()
    data class ChangeCurrencyType(val currencyType: Int, val ignoreOrderTypes: IgnoreOrderTypes, val currencyModel: CurrencyModel) : BuyPendingEvent()
    data class OnCurrencyChanged(val currencyType: Int, val ignoreOrderTypes: IgnoreOrderTypes, val currencyModel: CurrencyModel) : BuyPendingEvent()
    data class OnAmountPriceChanged(val text: String) : BuyPendingEvent()
    data class OnMinPriceChanged(val text: String) : BuyPendingEvent()
    data class OnFeeChanged(val text: String) : BuyPendingEvent()
    data class OnSplitRuleChanged(val rule: Common.SplitRule) : BuyPendingEvent()
    data class OnSeparateBuy(val context: Context) : BuyPendingEvent()
    data class OnNext(val context: Context, val checkExpired: Boolean = true) : BuyPendingEvent()
    data class OnExpiredHintConfirm(val context: Context) : BuyPendingEvent()
    data class OnNavigateToBankCard(val item: PaymentSettingModel) : BuyPendingEvent()
    data class OnSelPayment(val selPaymentCode: Int, val process: () -> Boolean) : BuyPendingEvent()
    data class OnPermissionDenied(val isPermanentlyDenied: Boolean) : BuyPendingEvent()
    data class ShowLoading(val show: Boolean = false) : BuyPendingEvent()
    data class ShowError(val show: Boolean = false) : BuyPendingEvent()
    data class ShowExpiredHint(val show: Boolean = false) : BuyPendingEvent()
    data class ConfirmPermissionSetting(val context: Context) : BuyPendingEvent()
    object OnCaptureClicked : BuyPendingEvent()
    object ConfirmFaceAlarm : BuyPendingEvent()
    object DismissPermissionSetting : BuyPendingEvent()
}

/** What the view model asks of the buy-pending screen, next to the app's own events on the same flow. */
sealed class BuyPendingEffect {
    data class GotoBankCardCompose(val destination: String) : BuyPendingEffect()
    object ClearFormUseBuy : BuyPendingEffect()
    object LaunchCamera : BuyPendingEffect()
    object CheckPermission : BuyPendingEffect()
    object AutoNext : BuyPendingEffect()
    data class ShowError(val show: String) : BuyPendingEffect()
}

/** The order kinds a currency change leaves as they are. */
data class IgnoreOrderTypes(val enableLockProfit: Boolean = false)

/** The effects the screen runs; the app's own events (password sheet, face check, order placed) go by [BuyPendingViewModel.events]. */
val BuyPendingViewModel.event: Flow<Any?> get() = effects

private fun BuyPendingViewModel.emitEffect(effect: BuyPendingEffect) {
    viewModelScope.launch { effects.emit(effect) }
}

/** Runs [event] through the view model's state and tasks. */
fun BuyPendingViewModel.onEvent(event: BuyPendingEvent) {
    val s = state.value
    when (event) {
        is BuyPendingEvent.OnInputAmount -> updateState(s.copy(amountText = event.text, amountDisplay = event.text))
        is BuyPendingEvent.OnAmountChanged -> NumberParser.parseOrNull(event.text)?.let {
            updateState(s.copy(amountDisplay = AmountFormatter.format(it, 2)))
        }
        is BuyPendingEvent.OnQuick -> updateState(s.copy(amountText = event.text, amountDisplay = event.text))
        is BuyPendingEvent.OnQuickRestored -> event.quickId.toString().let { updateState(s.copy(amountText = it, amountDisplay = it)) }
        is BuyPendingEvent.ChangeCurrencyType -> updateState(s.copy(currencyType = event.currencyType))
        is BuyPendingEvent.OnCurrencyChanged -> viewModelScope.launch {
            buyPendingSubmit(event.currencyModel, this@onEvent)
            loadPaymentMethods()
        }
        is BuyPendingEvent.OnAmountPriceChanged -> updateState(s.copy(amountPriceText = event.text))
        is BuyPendingEvent.OnMinPriceChanged -> updateState(s.copy(minPriceText = event.text))
        is BuyPendingEvent.OnFeeChanged -> updateState(s.copy(feeText = event.text))
        is BuyPendingEvent.OnSplitRuleChanged -> updateState(s.copy(isSplit = event.rule == Common.SplitRule.MULTIPLE))
        is BuyPendingEvent.OnSeparateBuy -> BuyPendingAction(0, this, event.context).invoke()
        is BuyPendingEvent.OnNext -> BuyPendingAction(if (event.checkExpired) 1 else 2, this, event.context).invoke()
        is BuyPendingEvent.OnExpiredHintConfirm -> {
            updateState(s.copy(showExpiredHint = AlarmSpanModel()))
            BuyPendingAction(2, this, event.context).invoke()
        }
        is BuyPendingEvent.OnNavigateToBankCard -> emitEffect(BuyPendingEffect.GotoBankCardCompose("add_bank_card"))
        is BuyPendingEvent.OnSelPayment -> {
            val item = (s.paymentMethodList as List<PaymentSettingModel>).firstOrNull { it.payType == event.selPaymentCode }
            if (item != null && event.process()) {
                val selected = (s.selPaymentList as Set<PaymentSettingModel>).toMutableSet()
                if (!selected.remove(item)) selected.add(item)
                updateState(s.copy(selPaymentList = selected))
            }
        }
        is BuyPendingEvent.OnPermissionDenied -> if (event.isPermanentlyDenied) updateState(s.copy(showPermissionSetting = true))
        is BuyPendingEvent.ShowLoading -> updateState(s.copy(isLoading = event.show))
        is BuyPendingEvent.ShowError -> updateState(s.copy(error = ErrorModel()))
        is BuyPendingEvent.ShowExpiredHint -> updateState(s.copy(showExpiredHint = AlarmSpanModel()))
        is BuyPendingEvent.ConfirmPermissionSetting -> {
            updateState(s.copy(showPermissionSetting = false))
            event.context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", event.context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        BuyPendingEvent.OnCaptureClicked -> emitEffect(BuyPendingEffect.LaunchCamera)
        BuyPendingEvent.ConfirmFaceAlarm -> updateState(s.copy(faceAlarm = ErrorModel()))
        BuyPendingEvent.DismissPermissionSetting -> updateState(s.copy(showPermissionSetting = false))
    }
}

/** The user's payment methods, the ones the order can be paid by. */
private suspend fun BuyPendingViewModel.loadPaymentMethods() {
    val response = withContext(Dispatchers.IO) { messageEvent.fetchPaymentSettings() }
    when (response.code) {
        200 -> (response.data as? List<*>)?.let { list -> mutableState.update { it.copy(paymentMethodList = list) } }
        10007 -> SessionManager.getInstance().handleSessionExpired(SessionExpiredEvent)
    }
}
