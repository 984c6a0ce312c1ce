package ui.screen.order

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.events.types.ShowSheetEvent
import app.events.types.TransferOutSuccessEvent
import app.nav.PermissionRequester
import app.rules.HintPopup
import app.rules.LoadingDialog
import app.search.CustomInputView
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.refreshCurrencies
import app.viewmodel.tasks.transferOutContinuation
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * The "transfer_out" route: [TransferOutContent] over [TransferOutViewModel]. A QR code read elsewhere arrives in
 * the saved state under "transfer_out" ([TransferOutHandler]); an account picked on "common_used_select" comes
 * back as "accountName". "Next" asks the server for the fee, then the trade password is asked for and the transfer
 * is sent; on success its result is shown on "transfer_out_completed".
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TransferOutScreen(
    navController: NavHostController,
    model: TransferOutViewModel = viewModel(),
    viewModel: SavedStateViewModel,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val state = model.state.collectAsState()
    val askPassword = remember { mutableStateOf(false) }
    val password = remember { mutableStateOf("") }
    val scanLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // the scanner checks the code's currency and hands it back under "transfer_out"
            viewModel.saveValue("qrcode_scan", Gson().toJson(QrcodeScanSavedModel(1, state.value.currencyType, "transfer_out")))
            navController.navigate("qrcode_scan")
        }
    }

    LaunchedEffect(Unit) {
        TransferOutHandler(viewModel, model, state).execute()
        if (state.value.currencyList.isEmpty()) model.refreshCurrencies()
        val picked = navController.currentBackStackEntry?.savedStateHandle?.get<String>("accountName")
        if (!picked.isNullOrBlank()) model.updateState(state.value.copy(tradeAccount = picked))
    }
    LaunchedEffect(Unit) {
        model.effect.collect {
            when (it) {
                ShowSheetEvent -> {
                    password.value = ""
                    askPassword.value = true
                }
                TransferOutSuccessEvent -> launch(block = SaveTransferOutCoroutine(state, viewModel, navController, null) as suspend CoroutineScope.() -> Unit)
                else -> {}
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        TransferOutContent(state, navController, model, focusManager, viewModel, scanLauncher as PermissionRequester)
    }

    if (askPassword.value) {
        AlertDialog(
            onDismissRequest = { askPassword.value = false },
            text = {
                CustomInputView.passwordInput(
                    title = stringResource(R.string.transfer_text_pay_password),
                    value = password.value,
                    onValueChange = { if (it.length <= 6) password.value = it },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    askPassword.value = false
                    val request = state.value.transferOutRequest.copy(tradePassword = password.value)
                    model.viewModelScope.launch { transferOutContinuation(request, model, false) }
                }) { Text(stringResource(R.string.confirm)) }
            },
        )
    }

    if (state.value.isLoading) {
        LoadingDialog { model.updateState(state.value.copy(isLoading = false)) }
    }

    if (state.value.error.isShow) {
        HintPopup.show(
            ErrorMessages.instance.resolveMessage(context, state.value.error.code, state.value.error.msg),
            stringResource(R.string.dialog_btn_text_yes),
            { model.updateState(state.value.copy(error = ErrorModel())) }
        )
    }
}
