/*
 * Shows a scan screen whose title bar closes the screen or opens an image picker; the picked image
 * goes to ImagePickCallback, and validateScanResult checks the decoded text against the route the
 * scan started from. Saved scan state is held in savedModel and set up once by ScanStateEffect.
 * Every failure ends in showScanError, which turns a code into an ErrorModel that drives the
 * HintPopup. Only text that passes every check reaches ScanResultTask.
 */
package account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import app.rules.HintPopup
import com.google.gson.JsonParser
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.QrcodeModel
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.result.ActivityResultHelper
import app.search.baseV3TitleBar
import app.support.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ScanQrcodeScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel
) {
    val savedModel = remember { mutableStateOf(QrcodeScanSavedModel()) }
    val errorDialog = remember { mutableStateOf(ErrorModel()) }
    // Remembered with errorDialog as its key, so callbacks keep one stable lambda; writing the
    // state recomposes the screen and can bring up the popup below.
    val showError = remember(errorDialog) { { it: ErrorModel -> errorDialog.value = it } }

    // Keyed on Unit, so ScanStateEffect runs once per entry into composition.
    LaunchedEffect(Unit) { ScanStateEffect(savedStateViewModel, savedModel) }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val lifecycleDestroyed = remember { mutableStateOf(false) }

    // GetContent hands the chosen content to ImagePickCallback, together with the shared scope,
    // error sink and saved state.
    val imagePickLauncher = ActivityResultHelper.rememberLauncher(
        ActivityResultContracts.GetContent(),
        ImagePickCallback(context, rootController, savedStateViewModel, coroutineScope, showError, savedModel)
    )

    // The camera preview (zxing-android-embedded's DecoratedBarcodeView, decode modes 2 and 3) is a device this
    // build can't drive: scanning takes an image, picked through the launcher and decoded by ImagePickCallback.

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                title = stringResource(R.string.scan_to_pay),
                leftIcon = R.drawable.ic_close,
                leftListener = { rootController.popBackStack() },
                rightIcon = R.drawable.ic_image,
                rightListener = { imagePickLauncher.launch("image/*") }
            )
        }
    }

    // Confirming swaps in a default ErrorModel(), so the popup stays until that replacement.
    if (errorDialog.value.isShow) {
        val msg = ErrorMessages.instance.resolveMessage(context, errorDialog.value.code, errorDialog.value.msg)
        HintPopup(
            message = msg,
            confirmText = stringResource(R.string.confirm),
            onConfirm = { errorDialog.value = ErrorModel() }
        )
    }
}

/**
 * A nonzero code is shown as given. Code 0 is mapped by start route: "transfer_out" gives 1035 and
 * "add_contact" gives 1023. For any other route, code 0 shows nothing.
 */
fun showScanError(savedModel: QrcodeScanSavedModel, showError: (ErrorModel) -> Unit, code: Int) {
    val errCode = if (code != 0) code else when (savedModel.startRoute) {
        "qrcode", "transfer_out", "common_used_add" -> 1035
        "add_contact" -> 1023
        else -> return
    }
    showError(ErrorModel(true, errCode))
}

/**
 * Checks run in order and stop at the first failure. Blank text, non-JSON text or a non-object
 * gives 1034, then the route-specific fields are checked. An unknown route returns silently, and
 * ScanResultTask is launched only when every check passes.
 */
fun validateScanResult(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    savedModel: QrcodeScanSavedModel,
    qrcode: String,
    scope: CoroutineScope,
    showError: (ErrorModel) -> Unit
) {
    fun reportError(code: Int) = showScanError(savedModel, showError, code)

    if (qrcode.isBlank()) {
        reportError(1034); return
    }

    try {
        val jsonElement = JsonParser.parseString(qrcode)
        if (!jsonElement.isJsonObject) {
            reportError(1034); return
        }
        val jsonObject = jsonElement.asJsonObject
        when (savedModel.startRoute) {
            "qrcode", "transfer_out", "common_used_add" -> {
                // A missing or non-primitive "account" gives 1034. A blank one passes 0, which the
                // routes here map to 1035.
                val accountName = jsonObject.get("account")?.takeIf { it.isJsonPrimitive }?.asString ?: run {
                    reportError(1034); return
                }
                if (accountName.isBlank()) {
                    reportError(0); return
                }
                val qrcodeModel = Gson().fromJson(jsonElement, QrcodeModel::class.java)
                // A non-numeric currencyType becomes 0 and is rejected. For example, "2" passes
                // only when savedModel.currencyType is 2, while "abc" gives 0 and then 1035.
                val currencyType = qrcodeModel.currencyType.toIntOrNull() ?: 0
                if (currencyType == 0 || currencyType != savedModel.currencyType) {
                    reportError(0); return
                }
            }
            "add_contact" -> {
                // Same pattern as the account check: missing or non-primitive gives 1034, and
                // blank gives 0, shown as 1023.
                val username = jsonObject.get("username")?.takeIf { it.isJsonPrimitive }?.asString ?: run {
                    reportError(1034); return
                }
                if (username.isBlank()) {
                    reportError(0); return
                }
            }
            else -> return
        }
    } catch (e: JsonSyntaxException) {
        // Catches syntax errors thrown by parseString or by Gson's mapping and reports them as
        // 1034.
        reportError(1034); return
    }

    scope.launch {
        ScanResultTask(savedModel, savedStateViewModel, qrcode, rootController)
    }
}
