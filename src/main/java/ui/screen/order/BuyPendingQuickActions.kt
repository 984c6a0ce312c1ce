package ui.screen.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.state.BuyPendingQuickUiState
import app.state.copy
import app.support.DateUtils
import app.viewmodel.tasks.BuyPendingQuickVerifyTask
import app.viewmodel.tasks.buyPendingQuickList
import app.viewmodel.tasks.buyPendingQuickUpload
import com.py.hquc.hiwallet.model.AlarmSpanModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.launch

// What BuyPendingQuickScreen calls on its view model.

/** Uploads the picked bank-statement image [uri]; its address joins the state's flowUrls. */
fun BuyPendingQuickViewModel.uploadImages(context: Context, uri: Uri?) {
    if (uri == null) return
    viewModelScope.launch { buyPendingQuickUpload(DateUtils.saveMedia(context, uri, 1), this@uploadImages) }
}

/** With the photo permission, or from Android 13 on where the picker needs none, the picker opens; else the permission-setting hint for the photos. */
fun BuyPendingQuickViewModel.onGalleryPermissionResult(
    state: BuyPendingQuickUiState,
    granted: Boolean,
    picker: ManagedActivityResultLauncher<String, Uri?>,
) {
    if (granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        picker.launch("image/*")
    } else {
        updateState(state.copy(showPermissionSetting = PermissionSettingModel(true, "\u5b58\u53d6\u76f8\u7247")))
    }
}

/** With the camera permission the face verification starts; without it, the permission-setting hint for the camera. */
fun BuyPendingQuickViewModel.onPermissionResult(state: BuyPendingQuickUiState, granted: Boolean, context: Context) {
    if (granted) {
        viewModelScope.launch(block = BuyPendingQuickVerifyTask(this, context, null))
    } else {
        updateState(state.copy(showPermissionSetting = PermissionSettingModel(true, "\u76f8\u673a")))
    }
}

/** Collects the view model's events for the screen (pay page, bank list, biometric prompt, confirm sheet). */
suspend fun BuyPendingQuickViewModel.observeNavigation(
    state: State<BuyPendingQuickUiState>,
    savedState: SavedStateViewModel,
    rootViewModel: TradeRootViewModel,
    navController: NavHostController,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: FragmentActivity,
) = PendingBuyQuickCollector(this, state, savedState, rootViewModel, navController, launcher, activity)

/** Submits the fast buy once its confirm sheet sends "buy_fast". */
suspend fun BuyPendingQuickViewModel.applyChargeRequest(savedState: SavedStateViewModel, context: Context) =
    BuyFastLaunch(savedState, this, context)

/** Loads the payment methods. */
fun BuyPendingQuickViewModel.startLaunch() = BuyPendingQuickStart(this)

/** Loads the banks that take the fast buy and shows them. */
fun BuyPendingQuickViewModel.showBankList() {
    viewModelScope.launch { buyPendingQuickList() }
}

fun BuyPendingQuickViewModel.setSelPayment(state: BuyPendingQuickUiState, payment: PaymentSettingModel) =
    updateState(state.copy(selPayment = payment))

fun BuyPendingQuickViewModel.removeFlowUrl(state: BuyPendingQuickUiState, url: String) =
    updateState(state.copy(flowUrls = state.flowUrls.filter { it != url }))

fun BuyPendingQuickViewModel.loadingOff(state: BuyPendingQuickUiState) =
    updateState(state.copy(isLoading = false, isMatchLoading = false))

fun BuyPendingQuickViewModel.dismissError(state: BuyPendingQuickUiState) = updateState(state.copy(error = ErrorModel()))

fun BuyPendingQuickViewModel.clearAlarm(state: BuyPendingQuickUiState) = updateState(state.copy(alarm = ErrorModel()))

fun BuyPendingQuickViewModel.setExpiredHint(state: BuyPendingQuickUiState, show: Boolean) =
    updateState(state.copy(showExpiredHint = if (show) state.showExpiredHint else AlarmSpanModel()))

fun BuyPendingQuickViewModel.dismiss(state: BuyPendingQuickUiState) =
    updateState(state.copy(showPermissionSetting = PermissionSettingModel()))

/** Closes the permission hint and opens this app's page in the system settings. */
fun BuyPendingQuickViewModel.toSetting(state: BuyPendingQuickUiState, context: Context) {
    dismiss(state)
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", context.packageName, null)
    context.startActivity(intent)
}
