/*
 * Routes the result of a biometric prompt to one of nine trading or transfer flows, chosen by the
 * integer kind fixed at construction. On success it reads the stored trade password, casts the
 * held view model and payload to the types that kind expects, and starts the matching submit call
 * in that view model's coroutine scope. On an error it either starts that flow's emit call, when
 * the device has no enrolled biometrics, or only logs the code. Every branch casts unchecked, so
 * the kind, view model and payload must agree.
 */
package app.viewmodel.tasks

import app.state.copy
import android.util.Log
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rules.AppPrefs
import app.rules.AuthCallback
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import kotlinx.coroutines.launch

/**
 * Auth callback that carries a [kind] selector, the target [viewModel],
 * and a [payload] (the action's argument, boxed as [Any]).
 *
 * kind → action mapping:
 *  0 = AddMerchant(AddMerchantViewModel, AddMerchantRequest)
 *  1 = BuyCurrency(BuyCurrencyViewModel, TradeOrderModel)
 *  2 = BuyFastTrade(BuyPendingQuickViewModel, BuyFastRequest)
 *  3 = BuyPendingOrder(BuyPendingViewModel, PendingBuyOrderRequest)
 *  4 = Order(OrderViewModel, SubOrderModel)
 *  5 = SellCurrency(SellCurrencyViewModel, TradeOrderModel)
 *  6 = SellFastTrade(SellPendingQuickViewModel, SellFastRequest)
 *  7 = SellPendingOrder(SellPendingViewModel, PendingSellOrderRequest)
 *  any other = TransferOut(TransferOutViewModel, TransferOutRequest)
 */
class ViewModelAuthCallback(
    private val kind: Int,
    private val viewModel: ViewModel,
    private val payload: Any?
) : AuthCallback() {

    /**
     * Every branch takes the same steps: read the password, cast the view model, cast the payload,
     * then launch. The callback returns before the launched work runs. Kinds 0, 1, 4 and 5 pass
     * the password to the submit call as its own argument. Kinds 2, 3, 6, 7 and the default branch
     * set it on the request through copy(tradePassword = ...) instead. A kind outside 0–7, for
     * example 8 or -1, falls to the transfer-out branch.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // The stored trade password is read before the matching submit job is launched.
        when (kind) {
            0 -> {
                // getString is typed to return a nullable String, so the cast gives the submit
                // call a non-null password and throws if null comes back.
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                // If the callback was built with kind 0 but a different view model, this cast
                // throws ClassCastException before anything is launched; the payload cast on the
                // next line behaves the same way.
                val vm = viewModel as AddMerchantViewModel
                val rq = payload as AddMerchantRequest
                // Launching in viewModelScope ties the submit work to the view model rather than
                // to the prompt, so it keeps running after the prompt closes and is cancelled when
                // the view model is cleared.
                vm.viewModelScope.launch {
                    AddMerchantSubmitJob(true, vm, rq, password)
                }
            }
            1 -> {
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as BuyCurrencyViewModel
                val rq = payload as TradeOrderModel
                vm.viewModelScope.launch {
                    buyCurrencySubmitJob(password, vm, true, rq)
                }
            }
            2 -> {
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as BuyPendingQuickViewModel
                // Here the password travels inside the request rather than as a separate argument;
                // BuyFastJob receives the result of copy, not the payload as it was passed in.
                val rq = (payload as BuyFastRequest).copy(tradePassword = password)
                vm.viewModelScope.launch {
                    BuyFastJob(vm, rq).run()
                }
            }
            3 -> {
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as BuyPendingViewModel
                val rq = (payload as PendingBuyOrderRequest).copy(tradePassword = password)
                vm.viewModelScope.launch {
                    // This branch calls the view model's own method directly, with true as its
                    // second argument, rather than going through a separate job type.
                    vm.submitBuyPendingOrder(rq, true)
                }
            }
            4 -> {
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as OrderViewModel
                val rq = payload as SubOrderModel
                vm.viewModelScope.launch {
                    OrderSubmitter.execute(password, vm, true, rq)
                }
            }
            5 -> {
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as SellCurrencyViewModel
                val rq = payload as TradeOrderModel
                vm.viewModelScope.launch {
                    sellCurrencySubmitJob(password, vm, true, rq)
                }
            }
            6 -> {
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as SellPendingQuickViewModel
                val rq = (payload as SellFastRequest).copy(tradePassword = password)
                vm.viewModelScope.launch {
                    SellFastTradeCoroutine(vm, rq)
                }
            }
            7 -> {
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as SellPendingViewModel
                val rq = (payload as PendingSellOrderRequest).copy(tradePassword = password)
                vm.viewModelScope.launch {
                    SellPendingSubmitTask(rq, vm, true)()
                }
            }
            else -> {
                // Every kind not matched above lands here, so a mistyped kind sends its payload
                // down the transfer-out path, and the casts throw unless a TransferOutViewModel
                // and a TransferOutRequest were supplied.
                val password = AppPrefs.sharedPreferences.getString("trade_password", "") as String
                val vm = viewModel as TransferOutViewModel
                val rq = (payload as TransferOutRequest).copy(tradePassword = password)
                vm.viewModelScope.launch {
                    transferOutContinuation(rq, vm, true)
                }
            }
        }
    }

    /**
     * The payload is never read on this path; only the error code decides what happens. When the
     * code equals BiometricPrompt.ERROR_NO_BIOMETRICS, the branch launches that flow's emit call
     * in the view model's scope. Any other code, such as ERROR_USER_CANCELED or ERROR_LOCKOUT, is
     * written to the error log and nothing else happens.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (kind) {
            0 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as AddMerchantViewModel
                    vm.viewModelScope.launch {
                        AddMerchantEmitJob2(vm)
                    }
                } else {
                    // Only the numeric code is logged and errString is dropped, so the log line is
                    // "ERROR: " followed by the integer with no readable reason.
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            1 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as BuyCurrencyViewModel
                    vm.viewModelScope.launch {
                        BuyCurrencyCollector(vm).collect()
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            2 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as BuyPendingQuickViewModel
                    vm.viewModelScope.launch {
                        buyPendingQuickEmitCoroutine(vm)
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            3 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as BuyPendingViewModel
                    vm.viewModelScope.launch {
                        buyPendingEmitTask(vm)
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            4 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as OrderViewModel
                    vm.viewModelScope.launch {
                        OrderEmitJob(vm)()
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            5 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as SellCurrencyViewModel
                    vm.viewModelScope.launch {
                        EmitSellCurrencyOpen(vm)()
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            6 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as SellPendingQuickViewModel
                    vm.viewModelScope.launch {
                        SellPendingQuickEmitter(vm)
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            7 -> {
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as SellPendingViewModel
                    vm.viewModelScope.launch {
                        // As with kind 3 on success, this branch calls a view model method
                        // directly instead of constructing a separate emitter.
                        vm.sellPendingEmitTask()
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
            else -> {
                // The default branch mirrors the success path, so any unmatched kind expects a
                // TransferOutViewModel. The cast throws only when the code is ERROR_NO_BIOMETRICS,
                // because other codes never touch the view model.
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    val vm = viewModel as TransferOutViewModel
                    vm.viewModelScope.launch {
                        TransferOutEmitter(vm)
                    }
                } else {
                    Log.e("hiWalletTag",  "ERROR: $errorCode")
                }
            }
        }
    }
}
