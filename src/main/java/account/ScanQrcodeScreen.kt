package account

import android.app.Activity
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController

import camera.FocusMode
import app.rules.HintPopup
import com.google.gson.JsonParser
import androidx.activity.result.contract.ActivityResultContracts
import scanner.ScanCallbacks
import scanner.ScanDecodeCallback
import scanner.ScanSetup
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
import app.chat.PermissionRequestAction
import app.ui.member.UiActionLambda
import ui.screen.order.NavigationAction2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ScanQrcodeScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel
) {
    val savedModel = remember { mutableStateOf(QrcodeScanSavedModel()) }
    val errorDialog = remember { mutableStateOf(ErrorModel()) }
    val showError = remember(errorDialog) { { it: ErrorModel -> errorDialog.value = it } }

    LaunchedEffect(Unit) { ScanStateEffect(savedStateViewModel, savedModel) }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val lifecycleDestroyed = remember { mutableStateOf(false) }

    val imagePickLauncher = ActivityResultHelper.rememberLauncher(
        ActivityResultContracts.GetContent(),
        ImagePickCallback(context, rootController, savedStateViewModel, coroutineScope, showError, savedModel)
    )

    val decoratedBarcodeView = remember {
        ScanCallbacks(context).apply {
            a(null)
            barcodeView.cameraSettings.apply {
                autoFocusEnabled = true
                focusMode = FocusMode.AUTO
            }

            val activity = context as Activity
            val setup = ScanSetup(activity, this)
            setup.initializeFromIntent(activity.intent, null)

            setStatusText("")

            a.d()
            // decode mode 2 with the capture manager's own callback
            val captureCallback = setup.callback
            with(setup.barcodeView) {
                app.nav.P = 2
                app.nav.Q = ScanDecodeCallback(this, captureCallback)
                a.h()
            }

            // decode mode 3 with the screen's result handler
            val resultCallback = ScanResultHandler(lifecycleDestroyed, rootController, savedStateViewModel, coroutineScope, showError, savedModel)
            app.nav.P = 3
            app.nav.Q = ScanDecodeCallback(this, resultCallback)
            a.h()
        }
    }

    DisposableEffect(Unit) {
        onDispose { decoratedBarcodeView.pause() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { decoratedBarcodeView },
            modifier = Modifier.fillMaxWidth()
        )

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
                backAction = NavigationAction2(rootController, 3),
                rightIcon = R.drawable.ic_image,
                rightIconAction = PermissionRequestAction(imagePickLauncher, 13)
            )
        }
    }

    if (errorDialog.value.isShow) {
        val msg = ErrorMessages.instance.resolveMessage(context, errorDialog.value.code, errorDialog.value.msg)
        HintPopup(
            message = msg,
            confirmText = stringResource(R.string.confirm),
            showError = remember(errorDialog, lifecycleDestroyed) { UiActionLambda(8, errorDialog, lifecycleDestroyed) }
        )
    }
}

fun showScanError(savedModel: QrcodeScanSavedModel, showError: (ErrorModel) -> Unit, code: Int) {
    val errCode = if (code != 0) code else when (savedModel.startRoute) {
        "qrcode", "transfer_out", "common_used_add" -> 1035
        "add_contact" -> 1023
        else -> return
    }
    showError(ErrorModel(true, errCode))
}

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
                val accountName = jsonObject.get("account")?.asString ?: run {
                    reportError(1034); return
                }
                if (accountName.isBlank()) {
                    reportError(0); return
                }
                val qrcodeModel = Gson().fromJson(jsonElement, QrcodeModel::class.java)
                val currencyType = qrcodeModel.currencyType.toIntOrNull() ?: 0
                if (currencyType == 0 || currencyType != savedModel.currencyType) {
                    reportError(0); return
                }
            }
            "add_contact" -> {
                val username = jsonObject.get("username")?.asString ?: run {
                    reportError(1034); return
                }
                if (username.isBlank()) {
                    reportError(0); return
                }
            }
            else -> return
        }
    } catch (e: JsonSyntaxException) {
        reportError(1034); return
    }

    scope.launch {
        ScanResultTask(savedModel, savedStateViewModel, qrcode, rootController)
    }
}
