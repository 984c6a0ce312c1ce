/*
 * Implements a one-argument function whose behavior is picked by kind, with the four slots holding
 * whatever objects that branch needs, so one class serves as many different callbacks. Most
 * branches take a Boolean result and either save a JSON scan request and navigate, or copy the
 * current UI state with some fields changed and hand it back to a view model. Other branches
 * register a lifecycle observer, emit lazy-list items, pass a FileProvider URI to a
 * PermissionRequester, or format a picked date. Each branch casts its slots to fixed types, so the
 * caller must fill them in the order that branch expects.
 */
package androidx.navigation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.m
import app.chat.GridItemContent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import app.ui.home.PopUpToInclusiveAction
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.nav.PermissionRequester
import lists.ItemContentType
import member.BankCardItemAction
import member.MemberNavOptions
import app.events.RootLifecycleObserver
import routes.NavHelper
import transfer.TransferNavOptions
import app.state.AddContactUiState
import app.state.BankCardManagerUiState
import app.state.CUsedAddUiState
import app.state.ChatUiState
import app.state.CustomerChatUiState
import app.state.MainUiState
import app.state.MerchantManagerUiState
import app.state.QrcodeUiState
import app.state.TransferOutUiState
import app.state.UpdateVersionUiState

class o_2(
    val slot1: Any?,
    val slot2: Any?,
    val slot3: Any?,
    val slot4: Any?,
    val kind: Int
) : (Any?) -> Any {
    /**
     * Any kind outside 0 to 10 falls through to the date branch, which needs p1 to be a Number or
     * the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val it = p1 as h_2
                // The shared BooleanRef is set to true before helper.a runs, so anyone holding the
                // same Ref sees that this callback fired even if helper.a then throws.
                val wasAuthenticated = slot1 as Ref.BooleanRef
                wasAuthenticated.element = true
                val helper = slot2 as q_2
                val token = slot3 as a0_2
                val parcelableExtras = slot4 as Bundle?
                helper.a(token, parcelableExtras, it, emptyList())
                return Unit
            }
            1 -> {
                p1 as DisposableEffectScope
                val rootViewModel = slot2 as RootViewModel
                val sheetState = slot3 as f0_2
                val coroutineScope = slot4 as Context
                // The observer gets the root view model, the f0_2 value and the Context, and it is
                // added to the owner's lifecycle each time the effect starts.
                val lifecycleObserver = RootLifecycleObserver(rootViewModel, sheetState, coroutineScope)
                val lifecycleOwner = slot1 as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                // The value built from the same owner and observer becomes the DisposableEffect's
                // result.
                return m(2, lifecycleOwner, lifecycleObserver)
            }
            2 -> {
                val record = p1 as Boolean
                if (record) {
                    // The scan request is stored as JSON under the "qrcode_scan" key before
                    // navigating, because the next screen reads it from the saved state, so
                    // saveValue must come before navigateTo.
                    val model = QrcodeScanSavedModel(2, action = "add_contact")
                    val json = Gson().toJson(model)
                    (slot1 as SavedStateViewModel).saveValue("qrcode_scan", json)
                    NavHelper.navigateTo(slot2 as f0_2, 1, "qrcode_scan")
                } else {
                    (slot3 as AddContactViewModel).updateState(AddContactUiState.copyOf((slot4 as State<AddContactUiState>).value, null, null, false, null, false, true, 31))
                }
                return Unit
            }
            3 -> {
                val onSuccess = p1 as Boolean
                if (onSuccess) {
                    val viewModel = slot1 as ChatViewModel
                    val appContext = slot2 as Context
                    // The file name is fixed, so every capture reuses the same cache file, and
                    // createNewFile runs only when the file is missing.
                    val nextId = File(appContext.cacheDir, "photo.jpg")
                    if (!nextId.exists()) {
                        nextId.createNewFile()
                    }
                    // The authority is the package name plus ".fileprovider", so for a package
                    // com.example.app it becomes com.example.app.fileprovider, and it must match
                    // the provider declared for the app.
                    val folder = FileProvider.getUriForFile(appContext, appContext.applicationContext.packageName + ".fileprovider", nextId)
                    // Retry until the new state is stored without a concurrent change in between
                    do {
                        val stateFlow = viewModel.uiState
                        val value = stateFlow.value
                    } while (!stateFlow.compareAndSet(value, ChatUiState.copyOf(value, false, false, false, null, null, false, false, null, null, false, false, false, false, null, null, null, false, folder, false, 1966079)))
                    (slot3 as PermissionRequester).launch(folder)
                } else {
                    (slot1 as ChatViewModel).sendMessage(ChatUiState.copyOf((slot4 as State<ChatUiState>).value, false, false, false, null, null, false, false, null, null, false, false, false, false, null, null, null, false, null, true, 1048575))
                }
                return Unit
            }
            4 -> {
                val code = p1 as String
                // Codes are compared exactly, and any string other than these two does nothing.
                if (code == "realNameAuthVerified") {
                    (slot1 as f0_2).n("real_verified", PopUpToInclusiveAction.POP_UP_TO_INCLUSIVE_20)
                } else if (code == "firstBuyCurrency") {
                    val uiState = slot2 as State<MainUiState>
                    // Only status 2 goes on to the trade screen; any other status copies the
                    // current state with changed fields into the view model instead.
                    if (uiState.value.userInfo.authenticationStatus == 2) {
                        val param = JsonObject()
                        param.addProperty("tradeType", Integer.valueOf(0))
                        // The saved parameter is the JSON text {"tradeType":0}, stored under
                        // "trade_root" before navigating there.
                        val param2 = param.toString()
                        (slot3 as SavedStateViewModel).saveValue("trade_root", param2)
                        NavHelper.navigateTo(slot1 as f0_2, 15, "trade_root")
                    } else {
                        (slot4 as MainViewModel).setState(MainUiState.copyOf(uiState.value, null, null, true, false, null, false, null, 0, false, 0.0, false, 0, 16375))
                    }
                }
                return Unit
            }
            5 -> {
                val scope = p1 as LazyListScope
                val list = (slot1 as State<BankCardManagerUiState>).value.bankCardList
                val onDismiss = slot2 as BankCardItemAction
                val viewModel = slot3 as SavedStateViewModel
                val onClose = slot4 as f0_2
                // One item is emitted for each bank card, with a null key so items are identified
                // by position; an empty list emits nothing.
                scope.items(
                    list.size,
                    null,
                    ItemContentType(list, 2),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        GridItemContent(list, onDismiss, viewModel, onClose, 2)
                    )
                )
                return Unit
            }
            6 -> {
                val record = p1 as Boolean
                if (record) {
                    val state = slot1 as State<CUsedAddUiState>
                    // The currency type is taken from the current state at the moment of the
                    // callback, so the scan screen receives whatever currency is selected then.
                    val model = QrcodeScanSavedModel(1, action = "common_used_add", currencyType = state.value.usedAccount.currencyType)
                    val json = Gson().toJson(model)
                    (slot2 as SavedStateViewModel).saveValue("qrcode_scan", json)
                    (slot3 as f0_2).n("qrcode_scan", MemberNavOptions.qrcodeScan)
                } else {
                    (slot4 as CUsedAddViewModel).save(CUsedAddUiState.copyOf((slot1 as State<CUsedAddUiState>).value, null, null, false, false, false, true, 31))
                }
                return Unit
            }
            7 -> {
                val record = p1 as Boolean
                if (record) {
                    val state = slot1 as State<TransferOutUiState>
                    // The request has the same shape as the common-used-add branch, but with
                    // action "transfer_out" and the transfer state's currency type.
                    val model = QrcodeScanSavedModel(1, action = "transfer_out", currencyType = state.value.currencyType)
                    val json = Gson().toJson(model)
                    (slot2 as SavedStateViewModel).saveValue("qrcode_scan", json)
                    (slot3 as f0_2).n("qrcode_scan", TransferNavOptions.qrcodeScan)
                } else {
                    (slot4 as TransferOutViewModel).updateState(TransferOutUiState.copyOf(
                        (slot1 as State<TransferOutUiState>).value,
                        false,
                        0,
                        null,
                        0,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        null,
                        98303
                    ))
                }
                return Unit
            }
            8 -> {
                val addNavEntry = p1 as Boolean
                if (addNavEntry) {
                    val screenHeight = slot1 as Density
                    val lastScanResult = slot4 as View
                    // Both dp values are turned into pixels with the screen density, so at density
                    // 2.0 the capture uses 160 px and 776 px, with the view's own width in
                    // between.
                    QrcodeViewModel.captureView(slot2 as QrcodeViewModel, lastScanResult, with(screenHeight) { Dp(80f).toPx() }, lastScanResult.width, with(screenHeight) { Dp(388f).toPx() }.toInt())
                } else {
                    (slot2 as QrcodeViewModel).updateState(QrcodeUiState.copyOf((slot3 as State<QrcodeUiState>).value, null, null, null, null, false, true, 31))
                }
                return Unit
            }
            9 -> {
                val record = p1 as Boolean
                if (record) {
                    val viewModel = slot1 as CustomerChatViewModel
                    val appContext = slot2 as Context
                    // A file name separate from the chat branch's photo.jpg keeps the two screens
                    // from overwriting each other's cache file.
                    val nextId = File(appContext.cacheDir, "customer_photo.jpg")
                    if (!nextId.exists()) {
                        nextId.createNewFile()
                    }
                    val folder = FileProvider.getUriForFile(appContext, appContext.applicationContext.packageName + ".fileprovider", nextId)
                    // Retry until the new state is stored without a concurrent change in between
                    do {
                        val stateFlow = viewModel.uiState
                        val value = stateFlow.value
                    } while (!stateFlow.compareAndSet(value, CustomerChatUiState.copyOf(value, false, false, false, null, null, null, false, null, null, false, folder, 0, null, false, false, false, 0.0f, 0, false, 1046527)))
                    (slot3 as PermissionRequester).launch(folder)
                } else {
                    (slot1 as CustomerChatViewModel).sendMessage(CustomerChatUiState.copyOf((slot4 as State<CustomerChatUiState>).value, false, false, false, null, null, null, false, null, null, false, null, 0, null, true, false, false, 0.0f, 0, false, 1032191))
                }
                return Unit
            }
            10 -> {
                val record = p1 as Boolean
                if (record) {
                    (slot1 as UpdateVersionViewModel).downloadApk(slot2 as Context, (slot4 as MutableState<String>).value)
                } else {
                    (slot1 as UpdateVersionViewModel).updateState(UpdateVersionUiState.copyOf((slot3 as State<UpdateVersionUiState>).value, 0, 0.0f, null, true, 7))
                }
                return Unit
            }
            else -> {
                val dateMillis = (p1 as Number).toLong()
                // The pattern gives a four-digit year, then a two-digit month and day separated by
                // dots, in the device's default locale and time zone.
                val formatedDate = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(dateMillis))
                val uiState = slot1 as State<MerchantManagerUiState>
                // The second part of list decides which field receives the date: 0 writes slot2,
                // and any other value writes slot3.
                if (uiState.value.list.second == 0) {
                    (slot2 as MutableState<String>).value = formatedDate
                } else {
                    (slot3 as MutableState<String>).value = formatedDate
                }
                (slot4 as MerchantManagerViewModel).setState(MerchantManagerUiState.copyOf(uiState.value, false, null, null, 0, 0, null, null, null, 0, false, Pair(false, 0), 2047))
                return Unit
            }
        }
    }
}
