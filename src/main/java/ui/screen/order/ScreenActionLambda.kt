/*
 * Routes several screen callbacks through a single function object: kind picks the branch, and
 * first and second carry the captured values that the branch casts to the types it expects. A
 * branch either updates Compose UI state by copying the current state into its view model, or
 * launches a coroutine task in a given scope or in the view model's own scope. Callers must pair
 * each kind with matching first, second and argument types, because a mismatched cast throws
 * ClassCastException only when that branch runs.
 */
package ui.screen.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.chat.ui.LoadChatMessagesEffect
import app.dispatch.HandlerDispatcher
import app.layout.LayoutChangeListener
import app.result.ResultLauncher
import app.state.BiometricUiState
import app.state.CustomerServiceUiState
import app.state.SellPendingQuickUiState
import app.support.BarcodeScannerHelper
import app.sync.SemaphoreWaiter
import app.viewmodel.tasks.BiometricTradeFlow
import app.viewmodel.tasks.MediaUploadJob
import app.viewmodel.tasks.TransferBiometricFlow
import app.viewmodel.tasks.ViewModelAuthCallback
import com.google.mlkit.vision.barcode.common.Barcode
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenActionLambda(val kind: Int, val first: Any, val second: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val order = p1 as TradeOrderModel
                val vm = first as SellCurrencyViewModel
                val context = second as Context
                // For kind 0 the callback gets code 5 and the order. The built prompt and the
                // callback go to BiometricTradeFlow, which is launched in viewModelScope so it is
                // cancelled with the view model.
                val authCallback = ViewModelAuthCallback(5, vm, order)
                val promptBuilder = androidx.biometric.v_2()
                promptBuilder.a = context.getString(R.string.biometric_trade_title)
                promptBuilder.b = context.getString(R.string.biometric_trade_subtitle)
                promptBuilder.e = false
                promptBuilder.d = context.getString(R.string.cancel)
                val promptInfo = promptBuilder.a()
                vm.viewModelScope.launch(
                    block = BiometricTradeFlow(vm, promptInfo, authCallback, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            1 -> {
                val selected = p1 as PaymentSettingModel
                val vm = first as SellPendingQuickViewModel
                val stateFlow = second as androidx.compose.runtime.State<SellPendingQuickUiState>
                // The current state is copied with only selPayment replaced, and every other field
                // keeps the value read from stateFlow at this moment.
                vm.updateState(stateFlow.value.copy(selPayment = selected))
                Unit
            }
            2 -> {
                // A null Uri launches nothing, and the branch still returns Unit.
                val imageUri = p1 as Uri?
                if (imageUri != null) {
                    val vm = first as SellPendingQuickViewModel
                    val context = second as Context
                    vm.viewModelScope.launch(
                        block = MediaUploadJob(context, imageUri, vm, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            3 -> {
                val context = first as CoroutineScope
                val vm = second as TransferOutViewModel
                // Unlike kinds 0, 2 and 4, this task runs in the scope the caller supplies, so its
                // lifetime follows that scope and not the view model.
                context.launch(
                    block = TransferOutCollectTask(vm, p1 as TransferOutRequest, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            4 -> {
                val request = p1 as TransferOutRequest
                val vm = first as TransferOutViewModel
                val context = second as Context
                // The prompt setup matches kind 0, but here the callback gets code 8 with the
                // transfer request, and TransferBiometricFlow runs the flow.
                val authCallback = ViewModelAuthCallback(8, vm, request)
                val promptBuilder = androidx.biometric.v_2()
                promptBuilder.a = context.getString(R.string.biometric_trade_title)
                promptBuilder.b = context.getString(R.string.biometric_trade_subtitle)
                promptBuilder.e = false
                promptBuilder.d = context.getString(R.string.cancel)
                val promptInfo = promptBuilder.a()
                vm.viewModelScope.launch(
                    block = TransferBiometricFlow(vm, promptInfo, authCallback, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            5 -> {
                val vm = first as CustomerServiceViewModel
                val stateFlow = second as androidx.compose.runtime.State<CustomerServiceUiState>
                val input = p1 as String
                // The incoming string is written into the state's error field.
                vm.updateState(stateFlow.value.copy(error = input))
                Unit
            }
            6 -> {
                val context = first as CoroutineScope
                val vm = second as CustomerChatViewModel
                context.launch(
                    block = LoadChatMessagesEffect((p1 as Number).toInt(), vm, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            7 -> {
                val text = p1 as String
                val stateFlow = first as androidx.compose.runtime.State<BiometricUiState>
                val vm = second as BiometricViewModel
                val type = stateFlow.value.biometricModel.type
                // Only password types 1 and 2 accept input, each with its own length limit
                val accepted = if (type == 1) text.length <= 12 else type == 2 && text.length <= 6
                // For type 2, "123456" is stored, but "1234567" is rejected and passwordText keeps
                // its old value; any other type rejects all text.
                if (accepted) {
                    vm.updateState(stateFlow.value.copy(passwordText = text))
                }
                Unit
            }
            8 -> {
                val isFromSerial = p1 as Boolean
                val filePicker = first as ResultLauncher
                val showDialog = second as MutableState<Boolean>
                // true opens the system chooser for openable content of any image type through
                // filePicker, while false only sets showDialog to true.
                if (isFromSerial) {
                    val iSalary = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                    filePicker.launch(Intent.createChooser(iSalary, "file chooser"))
                } else {
                    showDialog.value = true
                }
                Unit
            }
            9 -> {
                val backgroundView = first as View
                val pullUpViewHeightValid = second as MutableState<Boolean>
                val layoutListener = LayoutChangeListener(backgroundView, pullUpViewHeightValid)
                // The listener is built from the view and the pullUpViewHeightValid state and
                // added to the view's tree observer. The view and listener then go to
                // androidx.navigation.compose.m, whose result becomes this branch's return value.
                backgroundView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                androidx.navigation.compose.m(4, backgroundView, layoutListener)
            }
            10 -> {
                val barcodes = p1 as List<Barcode>
                val scanner = first as BarcodeScannerHelper
                val result = second as (List<String>) -> Unit
                val scannerLazy = BarcodeScannerHelper.scannerLazy
                // Each barcode's rawValue becomes a string, with null replaced by "", so the
                // result list has one entry per barcode, in the same order.
                result.invoke(barcodes.map { it.rawValue ?: "" })
                Unit
            }
            11 -> {
                when (kind) {
                    // The pending Runnable is removed from the dispatcher's handler, so it will
                    // not run if it has not started yet.
                    11 -> (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
                    else -> (first as SemaphoreWaiter).release(second)
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 11 reaches this branch, and for such a kind the inner when
                // takes its else path and releases second on the SemaphoreWaiter.
                when (kind) {
                    11 -> (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
                    else -> (first as SemaphoreWaiter).release(second)
                }
                Unit
            }
        }
    }
}
