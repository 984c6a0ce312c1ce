/*
 * Shows a change-login-password form whose contents come entirely from the view model's state
 * flow. Each of the three password fields shows a value from that state and sends edits through a
 * TextInputHandler built from the model, the state and an index of 0, 1 or 2. The submit button
 * calls model.submit() and is enabled only when canSubmit is true. The editSuccess and
 * error.isShow flags in the same state decide whether the success dialog or the error popup is
 * drawn over the form.
 */
package app.ui.member

import app.state.copy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.device.UiHelpers
import app.rules.HintPopup
import app.rules.showConfirmDialog
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.support.ErrorMessages
import com.py.hquc.hiwallet.viewmodel.EditLoginPwdViewModel
import com.qiyi.hiwallet.R
import theme.AppColors

// 修改登入密碼
@Composable
fun EditLoginPwdScreen(rootController: NavController, model: EditLoginPwdViewModel = viewModel()) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // collectAsState subscribes for as long as this composable is on screen, so every state.value
    // read below redraws when the view model emits a new state.
    val state = model.state.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back arrow pops the navigation stack right away, leaving without submitting and
            // without any prompt.
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(R.string.edit_login_password),
                bgColor = AppColors.titleBar,
                titleTextColor = Color.White,
                leftDrawable = R.drawable.ic_arrow_back2,
                leftClickEvent = { rootController.popBackStack() }
            )

            Spacer(modifier = Modifier.height(16.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // ImeAction.Next together with moveFocus(Down) sends focus to the next field,
                // because onAny fires for every IME action key. The index given to
                // TextInputHandler is the only difference between the three field handlers.
                CustomInputView.passwordInput(
                    title = stringResource(R.string.origin_login_password),
                    text = state.value.originalPwd,
                    onValueChange = TextInputHandler(model, state, 0),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onAny = { focusManager.moveFocus(FocusDirection.Down) })
                )
                // The right-hand notice icon's description is taken from the reset_password_popup
                // string.
                CustomInputView.passwordInput(
                    title = stringResource(R.string.new_password),
                    text = state.value.newPwd,
                    onValueChange = TextInputHandler(model, state, 1),
                    rightDrawable = R.drawable.ic_notice,
                    rightContentDesc = stringResource(R.string.reset_password_popup),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onAny = { focusManager.moveFocus(FocusDirection.Down) })
                )
                // This last field switches to ImeAction.Done, and its keyboard actions come from
                // UiHelpers rather than moving focus again.
                CustomInputView.passwordInput(
                    title = stringResource(R.string.login_text_password_confirm),
                    text = state.value.newPwdConfirm,
                    onValueChange = TextInputHandler(model, state, 2),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = UiHelpers.keyboardActions(focusManager)
                )
            }

            // A weight of 1f fills the remaining height, which keeps the submit button against the
            // bottom padding for any screen size.
            Spacer(modifier = Modifier.weight(1f))

            // Whether the button is enabled depends only on canSubmit. Whatever submit() produces
            // arrives back through state, as editSuccess or error.
            CustomButtons.colorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = state.value.canSubmit,
                content = stringResource(R.string.btn_submit),
                onClick = { model.submit() }
            )
        }
    }

    // 修改密碼完成彈窗
    if (state.value.editSuccess) {
        // Confirming and dismissing both pop back, so the dialog closes together with the screen.
        // Nothing here resets editSuccess.
        showConfirmDialog(
            content = stringResource(R.string.common_login_pws_update_done),
            confirm = stringResource(R.string.confirm),
            onConfirmDone = { rootController.popBackStack() },
            dismissAction = { rootController.popBackStack() }
        )
    }
    // API Error
    if (state.value.error.isShow) {
        // The message is resolved from both the error code and msg. The popup stays visible while
        // error.isShow is true, and model.dismissError() is the only way out of it that this
        // screen wires up.
        HintPopup.show(
            content = ErrorMessages.instance.resolveMessage(context, state.value.error.code, state.value.error.msg),
            leftContent = stringResource(R.string.confirm),
            onConfirmDone = { model.dismissError() }
        )
    }
}
