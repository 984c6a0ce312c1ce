package ui.screen.order

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.events.types.SessionExpiredEvent
import app.state.SellPendingQuickUiState
import app.state.copy
import app.support.DateUtils
import app.viewmodel.tasks.UploadMediaJob
import app.viewmodel.tasks.fetchVerifyToken
import app.viewmodel.tasks.sellPendingQuickLoadCoroutine
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The quick (fast) trade screens' shared navigation, and what SellPendingQuickScreen sends its view model
// (SellPendingQuickEvent through setEvent). BuyPendingQuickScreen's calls are in BuyPendingQuickActions.kt.

/** The fast-trade pay page opens over any earlier one (pops "bottom_to_top_web_view", single top). */
@Suppress("UNCHECKED_CAST")
internal val buyWebViewNavOptions: NavOptionsBuilder.() -> Unit = NavRouteLambda.route1 as NavOptionsBuilder.() -> Unit

@Suppress("UNCHECKED_CAST")
internal val sellWebViewNavOptions: NavOptionsBuilder.() -> Unit = NavRouteLambda.route1 as NavOptionsBuilder.() -> Unit

/** Opens the payment settings (NavigationAction kind 2). */
fun NavHostController.navigateToPaymentSetting() = NavigationAction(this, 2).invoke()

/** What the fast-sell screen asks of its view model. */
sealed class SellPendingQuickEvent {
    data class OnImageSelected(val uri: Uri, val context: Context) : SellPendingQuickEvent()
    data class OnPermissionDenied(val state: SellPendingQuickUiState) : SellPendingQuickEvent()
    data class OnCameraPermissionResult(val granted: Boolean, val context: Context, val state: SellPendingQuickUiState) : SellPendingQuickEvent()
    object LoadPaymentSettings : SellPendingQuickEvent()
    object ShowBankList : SellPendingQuickEvent()
    data class SelectedPayment(val payment: PaymentSettingModel) : SellPendingQuickEvent()
    data class OnImageRemoved(val url: String, val state: SellPendingQuickUiState) : SellPendingQuickEvent()
    object DismissLoading : SellPendingQuickEvent()
    object DismissMatchLoading : SellPendingQuickEvent()
    object DismissErrorHint : SellPendingQuickEvent()
    object DismissFaceDetectFail : SellPendingQuickEvent()
    object DismissExpiredHint : SellPendingQuickEvent()
    object DismissPermissionSetting : SellPendingQuickEvent()
    data class OpenPermissionSetting(val context: Context, val state: SellPendingQuickUiState) : SellPendingQuickEvent()
}

fun SellPendingQuickViewModel.setEvent(event: SellPendingQuickEvent) {
    val current = state.value
    when (event) {
        is SellPendingQuickEvent.OnImageSelected ->
            viewModelScope.launch { uploadSellFlowImage(DateUtils.saveMedia(event.context, event.uri, 1)) }
        is SellPendingQuickEvent.OnPermissionDenied ->
            updateState(event.state.copy(showPermissionSetting = PermissionSettingModel(true, "\u5b58\u53d6\u76f8\u7247")))
        is SellPendingQuickEvent.OnCameraPermissionResult ->
            if (event.granted) {
                viewModelScope.launch { fetchVerifyToken(event.context) }
            } else {
                updateState(event.state.copy(showPermissionSetting = PermissionSettingModel(true, "\u76f8\u673a")))
            }
        SellPendingQuickEvent.LoadPaymentSettings -> SellPendingQuickLoader(this).run()
        SellPendingQuickEvent.ShowBankList -> viewModelScope.launch { sellPendingQuickLoadCoroutine(this@setEvent) }
        is SellPendingQuickEvent.SelectedPayment -> updateState(current.copy(selPayment = event.payment))
        is SellPendingQuickEvent.OnImageRemoved ->
            updateState(event.state.copy(flowUrls = event.state.flowUrls.filter { it != event.url }))
        SellPendingQuickEvent.DismissLoading -> updateState(current.copy(isLoading = false))
        SellPendingQuickEvent.DismissMatchLoading -> updateState(current.copy(isMatchLoading = false))
        SellPendingQuickEvent.DismissErrorHint -> updateState(current.copy(error = ErrorModel()))
        SellPendingQuickEvent.DismissFaceDetectFail -> updateState(current.copy(alarm = ErrorModel()))
        SellPendingQuickEvent.DismissExpiredHint -> updateState(current.copy(showExpiredHint = ErrorModel()))
        SellPendingQuickEvent.DismissPermissionSetting -> updateState(current.copy(showPermissionSetting = PermissionSettingModel()))
        is SellPendingQuickEvent.OpenPermissionSetting ->
            SellPendingQuickAction(this, event.context, mutableStateOf(event.state)).invoke()
    }
}

/** Uploads a bank-statement image of the fast sell (at most 10 MB); its address joins flowUrls. */
private suspend fun SellPendingQuickViewModel.uploadSellFlowImage(media: MediaModel) {
    val file = media.file
    if (file == null || file.length() / 1024.0 / 1024.0 > 10) {
        mutableState.update { it.copy(error = ErrorModel(true, 1011)) }
        return
    }
    mutableState.update { it.copy(isLoading = true) }
    val response = withContext(Dispatchers.IO) { UploadMediaJob(media, this@uploadSellFlowImage).run() } as BaseResponse<*>
    mutableState.update { it.copy(isLoading = false) }
    when (response.code) {
        200 -> updateState(state.value.copy(flowUrls = state.value.flowUrls + (response.data as String? ?: "")))
        10007 -> SessionManager.instance.handleExpired(SessionExpiredEvent)
        else -> mutableState.update { it.copy(error = ErrorModel(true, response.code, response.message ?: "")) }
    }
}
