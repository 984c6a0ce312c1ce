/*
 * Renders the change-trade-password form and sends every edit back to EditTradePwdViewModel,
 * reading its state flow through collectAsState so each change recomposes the screen. Three
 * password fields of up to six characters each write into the state by copying the current uiState
 * snapshot. The submit button is enabled from uiState.canSubmit and calls editTradePwd, and a text
 * link navigates to the forget-password route. Results also come back as state: editSuccess shows
 * a result dialog and error.isShow shows a hint popup, and both call clearData when the user
 * responds.
 */
package app.ui.member

import app.state.copy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.support.ErrorMessages
import app.search.baseV3TitleBar
import app.search.CustomInputView
import app.search.CustomButtons
import app.rules.HintPopup
import app.rules.ResultKt
import app.rules.clickableSingle
import com.py.hquc.hiwallet.viewmodel.EditTradePwdViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

/**
 * The view model is a default parameter, so viewModel() supplies the one scoped to the current
 * owner unless a caller passes its own. The NavController handles both going back and opening the
 * forget-password screen.
 */
@Composable
fun EditTradePwdScreen(nav: NavController, model: EditTradePwdViewModel = viewModel()) {
    val rootController = nav
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Every updateState call below builds a copy from this snapshot, so each field edit changes
    // only its own field and keeps the others as they were at the last recomposition.
    val uiState by model.state.collectAsState()

    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppColors.background)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // 标题
            baseV3TitleBar(Modifier
                .fillMaxWidth()
                .height(48.dp), stringResource(id = R.string.edit_trade_password), AppColors.title, Color.White, R.drawable.ic_arrow_back2, {
                // The back arrow only pops this screen off the stack and does not call clearData,
                // unlike the success dialog.
                rootController.popBackStack()
            })
            Spacer(modifier = Modifier.height(16.dp))
            // 输入框
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // 原始交易密码
                CustomInputView.passwordInput(title = stringResource(id = R.string.origin_trade_password),
                    value = uiState.originalPwd,
                    onValueChange = {
                        if (it.length <= 6) {
                            // An edit longer than six characters is rejected whole rather than cut
                            // to size, so pasting seven digits leaves the previous value in place.
                            // Only the length is checked here.
                            model.updateState(uiState.copy(originalPwd = it))
                        }
                    }, keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next), keyboardActions = KeyboardActions(onNext = {focusManager.moveFocus(FocusDirection.Down)}))
                // 新交易密码
                CustomInputView.passwordInput(title = stringResource(id = R.string.new_password),
                    value = uiState.newPwd,
                    onValueChange = {
                        if (it.length <= 6) {
                            model.updateState(uiState.copy(newPwd = it))
                        }
                    }, hintIcon = R.drawable.ic_notice, hintText = stringResource(id = R.string.trade_password_popup),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next), keyboardActions = KeyboardActions(onNext = {focusManager.moveFocus(FocusDirection.Down)}))
                // 确认密码
                CustomInputView.passwordInput(title = stringResource(id = R.string.login_text_password_confirm),
                    value = uiState.newPwdConfirm,
                    onValueChange = {
                        if (it.length <= 6) {
                            model.updateState(uiState.copy(newPwdConfirm = it))
                        }
                    }, keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done), keyboardActions = KeyboardActions {
                        // Done on the last field clears focus instead of moving it, which ends
                        // entry on the form.
                        focusManager.clearFocus()
                    })
            }
            Spacer(modifier = Modifier.height(16.dp))
            // 忘记支付密码
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(text = stringResource(id = R.string.forget_trade_password_button), modifier = Modifier
                    .clickableSingle {
                        // The route is a plain string, so it must match a destination registered
                        // in the navigation graph.
                        rootController.navigate("forget_trade_password")
                    }, color = AppColors.title, style = AppTypography.button)
            }
            // The weighted spacer takes all remaining height, pinning the submit button to the
            // bottom of the padded column.
            Spacer(modifier = Modifier.weight(1f))
            // 提交按钮
            CustomButtons.colorButton(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp), text = stringResource(id = R.string.btn_submit), enabled = uiState.canSubmit, onClick = {
                model.editTradePwd()
            })
        }
        // The dialog stays composed for as long as editSuccess is true. Confirming clears the data
        // and leaves the screen, while the failure callback only clears the data and stays here.
        if (uiState.editSuccess) {
            ResultKt.showDialog(title = stringResource(id = R.string.trade_password_already_change), confirmTitle = stringResource(id = R.string.confirm), successCallback = {
                model.clearData()
                rootController.popBackStack()

            }, failureCallback = {
                model.clearData()
            })
        }
        if (uiState.error.isShow) {
            // The error code and server message are turned into display text through
            // ErrorMessages, using the context for string lookup.
            val message = ErrorMessages.resolveMessage(context, uiState.error.code, uiState.error.msg)
            HintPopup.show(message = message, title = stringResource(id = R.string.confirm), callback = {
                model.clearData()
            })
        }
    }
}
