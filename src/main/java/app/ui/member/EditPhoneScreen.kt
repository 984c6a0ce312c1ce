/*
 * Shows a form for a new phone number and a verification code, forwarding every edit and button
 * press to EditPhoneViewModel and redrawing from its state flow. The fields read state.request,
 * and the fetch and submit buttons are enabled by state.canVerifyCode and state.canSubmit. Three
 * state values, error.isShow, verifySuccess and submitSuccess, each raise a dialog. Each dialog's
 * callbacks write a new state through updateState, and that is what removes the dialog on the next
 * recomposition.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.device.UiHelpers
import app.rules.HintPopup
import app.rules.ResultDialog
import app.rules.WarningV2Dialog
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.support.ErrorMessages
import theme.AppColors
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel
import com.qiyi.hiwallet.R
import app.state.copy
import com.py.hquc.hiwallet.model.ErrorModel

@Composable
fun EditPhoneScreen(
    nav: NavController,
    model: EditPhoneViewModel = viewModel()
) {
    val rootController = nav
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // collectAsState recomposes the screen on every emitted state, so the fields, buttons and
    // dialogs all read from one snapshot.
    val state by model.state.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp, 8.dp, 16.dp, 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            baseV3TitleBar(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                stringResource(R.string.change_phone_number),
                AppColors.titleBarBackground,
                Color.White,
                R.drawable.ic_arrow_back2,
                { rootController.navigateUp() }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The field shows state.request.phone, not local text. A keystroke appears only after
            // updatePhone stores it and the new state comes back, so any change the view model
            // makes to the input is what the user sees.
            CustomInputView.basicInput(
                label = stringResource(R.string.new_phone_label),
                hint = stringResource(R.string.only_specific_phone),
                text = state.request.phone,
                onTextChange = { model.updatePhone(it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = UiHelpers.keyboardActions(focusManager)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // fetchCodeEnable and tickTime both come from state, so the view model alone decides
            // when another code can be requested.
            CustomInputView.verifyCodeInput(
                label = stringResource(R.string.login_text_auth),
                text = state.request.authCode,
                onTextChange = { model.updateAuthCode(it) },
                onFetchCode = { model.sendAuthCode() },
                fetchCodeEnable = state.canVerifyCode,
                tickTime = state.tickTime,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = UiHelpers.keyboardActions(focusManager)
            )

            // The weighted spacer takes the column's leftover height, which keeps the submit
            // button at the bottom whatever the field heights are.
            Spacer(modifier = Modifier.weight(1f))

            CustomButtons.colorButton(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enable = state.canSubmit,
                btnText = stringResource(R.string.btn_submit),
            ) {
                model.submit()
            }
        }
    }

    // The dialogs sit after the Box, so they are composed on top of the form. The popup stays
    // while the stored error's isShow is true, and confirming replaces the error with a new
    // ErrorModel().
    if (state.error.isShow) {
        HintPopup.show(
            ErrorMessages.instance.resolveMessage(
                context, state.error.code, state.error.msg
            ),
            stringResource(R.string.confirm),
            onConfirm = { model.updateState { copy(error = ErrorModel()) } }
        )
    }

    // Both dismiss paths clear verifySuccess, so the dialog closes whichever callback fires.
    if (state.verifySuccess) {
        ResultDialog(
            message = stringResource(R.string.phone_auth_code_sent),
            confirmText = stringResource(R.string.confirm),
            resultPop = { model.updateState { copy(verifySuccess = false) } },
            confirmBlock = { model.updateState { copy(verifySuccess = false) } }
        )
    }

    if (state.submitSuccess) {
        // cancelEnable is false, yet cancelBlock still clears the flag if it is ever called.
        // Confirm clears submitSuccess before popBackStack, so the dialog closes even if no
        // "safety" entry is on the stack. With inclusive set to false, the pop keeps "safety" and
        // removes every entry above it, including this screen.
        WarningV2Dialog(
            titleText = stringResource(R.string.change_phone_number_content),
            confirmText = stringResource(R.string.go_to_setting),
            cancelEnable = false,
            confirmBlock = {
                model.updateState { copy(submitSuccess = false) }
                rootController.popBackStack("safety", false)
            },
            cancelBlock = { model.updateState { copy(submitSuccess = false) } }
        )
    }
}
