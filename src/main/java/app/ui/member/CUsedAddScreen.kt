/*
 * Renders the screen for adding a frequently used trade account by collecting CUsedAddViewModel's
 * state and redrawing from it, while edits, submit and dialog actions all go back through the
 * model. On first composition it runs a prefill from SavedStateViewModel. The scan icon requests
 * camera permission. If granted, it stores a JSON request in SavedStateViewModel under
 * "qrcode_scan" and navigates to that route; if refused, it sets the permission-settings flag.
 * Dialogs for add success, errors and permission settings appear from state flags, and their
 * handlers come from CUsedAddDialogHandler with indexes 0, 1 and 2.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.rules.ResultDialogs
import app.rules.HintPopup
import androidx.compose.ui.focus.FocusDirection
import androidx.lifecycle.viewModelScope
import app.state.copy
import app.viewmodel.tasks.submitAdd
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import kotlinx.coroutines.launch
import app.search.CustomInputView
import app.search.CustomButtons
import app.search.baseV3TitleBar
import app.search.CustomRowView
import app.support.ErrorMessages
import app.device.UiHelpers
import theme.AppColors

@Composable
fun CUsedAddScreen(rootController : NavHostController,
                   model: CUsedAddViewModel = viewModel(),
                   savedStateViewModel : SavedStateViewModel) {
    val mContext = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The State object, not just its value, is passed to the prefill and the handlers, so they
    // read the newest state when they run rather than a snapshot from this composition.
    val uiState = model.state.collectAsState()
    val state by uiState
    // The result callback reads state when permission is answered, so the stored request carries
    // the currencyType that is current at that moment.
    val scanQRCodeLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ){ granted->
        if(granted){
            // The request is saved before navigating, so it is already stored when the qrcode_scan
            // route opens.
            savedStateViewModel.saveValue("qrcode_scan", Gson().toJson(QrcodeScanSavedModel(1, state.model.currencyType, "common_used_add")))
            rootController.navigate("qrcode_scan")
        } else model.updateState(state.copy(showPermissionSetting = true))
    }

    // Keyed on Unit, so the prefill runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        CUsedAddPrefill(savedStateViewModel, model, uiState)
    }
    Box(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top) {
            //TitleBar
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                text = stringResource(R.string.add_common_used_trade_account),
                backgroundColor = AppColors.titleBarBackground,
                textColor = Color.White,
                leftIcon = R.drawable.ic_arrow_back2,
                onLeftClick = {
                    rootController.navigateUp()
                },
                rightIcon1 = if (state.canChange) R.drawable.ic_scan2 else 0,
                onRight1Click = {
                    //打开扫一扫
                    scanQRCodeLauncher.launch(android.Manifest.permission.CAMERA)
                },
            )
            Spacer(modifier = Modifier.padding(16.dp))
            // canChange chooses between an editable account field with the scan icon and a
            // read-only row showing the same account.
            if(state.canChange){
                // Edits go through CUsedAddInputHandler with index 0; a new handler is built on
                // every keystroke, so nothing carries over inside the handler between calls.
                CustomInputView.basicInput(
                    value = state.model.tradeMemberAccount,
                    onValueChange = { CUsedAddInputHandler(model, uiState, 0)(it) },
                    title = stringResource(R.string.wallet_account),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { focusManager.moveFocus(FocusDirection.Down) }
                    ),

                )
            }else{
                CustomRowView.commonRow(
                    leftText = stringResource(R.string.wallet_account),
                    rightText = state.model.tradeMemberAccount
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The remark field uses the same handler type with index 1.
            CustomInputView.basicInput(
                title = stringResource(R.string.remark),
                value = state.model.remark,
                onValueChange = { CUsedAddInputHandler(model, uiState, 1)(it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = UiHelpers.keyboardActions(focusManager, action = 3),
            )
            // Takes all leftover height, so the submit button sits at the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            //确认按钮
            CustomButtons.colorButton(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = state.canSubmit,
                text = stringResource(R.string.btn_submit)
            ) {
                // Submission runs in the ViewModel's scope, so it is not cancelled when this
                // composable leaves; the button stays disabled while canSubmit is false.
                model.viewModelScope.launch { model.submitAdd() }
            }
            // Comparing with true treats a null flag the same as false, and the dialog stays
            // hidden.
            if (state.showAddSuccess == true) {
                // Dismissing the success dialog leaves the screen; confirming goes to dialog
                // handler 0.
                ResultDialogs.resultDialog(
                    title = stringResource(R.string.commonly_used_account_add_success),
                    confirmText = stringResource(R.string.confirm),
                    isError = false,
                    onDismiss = {
                        rootController.navigateUp()
                    },
                    onConfirm = CUsedAddDialogHandler(model, uiState, 0)
                )
            }
            // The error text is resolved from both the code and the message held in state, and
            // dismissing calls handler 1.
            if (state.error.isShow) {
                HintPopup.hintDialog(
                    title = ErrorMessages.resolveMessage(mContext, state.error.code, state.error.msg),
                    confirmText = stringResource(R.string.confirm),
                    onDismiss = CUsedAddDialogHandler(model, uiState, 1)
                )
            }
            // Set when camera permission is refused. Confirm opens the system app settings only if
            // the context is an Activity and otherwise does nothing.
            if (state.showPermissionSetting) {
                HintPopup.show(
                    message = stringResource(R.string.permission_setting_content, "相机"),
                    confirmText = stringResource(R.string.confirm),
                    onConfirm = {
                        val finalActivity = mContext as? android.app.Activity
                        finalActivity?.let { UiHelpers.openAppSettings(it) }
                    },
                    onDismiss = CUsedAddDialogHandler(model, uiState, 2)
                )
            }
        }
    }

}
