/*
 * Builds the forgot-password screen: two password fields, an email field with an inline format
 * error, a verification-code field, and a submit button pinned to the bottom. Every value shown is
 * read from the view model's state flow. Every edit and click goes through small handler objects
 * built from the view model, the State holder and a mode number. Dialogs are drawn after the
 * layout, each controlled by one state flag: loading, error, code sent and submit done. The
 * submit-done dialog closes by resetting state through a handler and then navigating back to
 * login.
 */
package app.ui.member

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import androidx.navigation.NavHostController
import app.device.UiHelpers
import app.rules.HintPopup
import app.rules.GeneralUtils
import app.rules.ResultDialog
import app.rules.showDialog
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.support.ErrorMessages
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel
import com.qiyi.hiwallet.R

/**
 * 忘记密码页面
 */
@Composable
fun ForgetPwdScreen(
    nav: NavHostController,
    viewModel: ForgetPasswordViewModel = viewModel()
) {
    val navHostController = nav
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The State object itself, not its value, is passed to every handler below, so a handler reads
    // state.value when it fires rather than a copy captured during an earlier composition.
    val stateHolder = viewModel.state.collectAsState()
    // Reading through the delegate subscribes this composable, so every new emission from the view
    // model's state recomposes the whole screen.
    val state by stateHolder
    
    // 使用BackHandler处理硬件返回键
    BackHandler(enabled = false) {
        navHostController.navigate("login") {
            popUpTo("login") {
                inclusive = true
            }
        }
    }
    
    // Fills the screen with the page background; the dialogs further down are emitted outside this
    // Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.AppColors.pageBackground)
    ) {
        // The top padding of 8dp and bottom padding of 24dp here set the margins of both the title
        // bar and the submit button, since both sit inside this column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // 标题栏
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                content = stringResource(R.string.security_text_forgot_password_title),
                textColor = theme.AppColors.titleColor,
                statusBarColor = Color.White,
                backIconResId = R.drawable.ic_arrow_back2,
                backListener = { navHostController.popBackStack() }
            )
            // Fixed 16dp gap between the 48dp title bar and the form.
            Spacer(modifier = Modifier.height(16.dp))
            
            // 输入表单
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {

                // 重置密码密码输入
                CustomInputView.passwordInput(
                    label = stringResource(R.string.common_pwd_reset),
                    value = state.password,
                    onValueChange = ForgetPasswordFieldLambda(viewModel, stateHolder, 1),
                    tipsIcon = R.drawable.ic_notice,
                    tipsInfo = stringResource(R.string.reset_password_popup),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { focusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                // Each field's onValueChange handler is built from the same view model and State
                // holder, and only the mode number differs from field to field.
                Spacer(modifier = Modifier.height(8.dp))

                // 确认重置密码密码输入
                CustomInputView.passwordInput(
                    label = stringResource(R.string.confirm_login_password),
                    value = state.passwordConfirm,
                    onValueChange = ForgetPasswordFieldLambda(viewModel, stateHolder, 2),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { focusManager.moveFocus(FocusDirection.Down) }
                    )
                )
                // The divider with 16dp on each side separates the two password fields from the
                // email and code fields.
                Spacer(Modifier.height(16.dp))
                Divider(color = theme.AppColors.divider, thickness = 1.dp)
                Spacer(Modifier.height(16.dp))

                // 邮箱输入
                CustomInputView.basicInput(
                    label = stringResource(R.string.login_text_email),
                    value = state.email,
                    onValueChange = ForgetPasswordFieldLambda(viewModel, stateHolder, 3),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    onDone = {viewModel.checkEmail()}
                )

                // The error row takes space only while showEmailError is set. Spacing is balanced
                // so the code field moves down by about the height of the caption text: with the
                // error there is 4dp above the text and 8dp below it, and without the error there
                // is one 16dp gap.
                if (state.showEmailError) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Uses the caption style and the error color so the message reads as a
                        // hint for the field above it, not as a dialog.
                        Text(
                            modifier = Modifier,
                            text = stringResource(R.string.email_format_not_correct),
                            color = theme.AppColors.error,
                            style = theme.AppTypography.caption
                        )
                    }
                    // padding(4.dp) on an empty Spacer gives it an 8dp by 8dp size, because
                    // padding applies on every side.
                    Spacer(modifier = Modifier.padding(4.dp))
                } else {
                    // padding(8.dp) on an empty Spacer gives it 16dp of height, which is the gap
                    // when no error row is shown.
                    Spacer(modifier = Modifier.padding(8.dp))
                }
                // 验证码输入
                CustomInputView.verifyCodeInput(
                    label = stringResource(R.string.login_text_auth),
                    value = state.verifyCode,
                    onValueChange = ForgetPasswordFieldLambda(viewModel, stateHolder, 0),
                    canVerifyCode = state.canVerifyCode,
                    onVerifyCodeClick = ForgetPasswordAction(viewModel, 0),
                    tick = state.tickTime,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = UiHelpers.keyboardActions(focusManager, 12),
                )



            }
            
            // Weight 1 takes all leftover height in the column, so the submit button stays at the
            // bottom edge however tall the form is.
            Spacer(modifier = Modifier.weight(1f))
            
            // 提交按钮

            CustomButtons.colorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = state.canSubmit,
                text = stringResource(R.string.btn_submit),
                onClick = ForgetPasswordAction(viewModel, 1)
            )
        }
    }
    
    // 加载框
    if (state.isLoading) {
        // Shown for as long as isLoading is true. Dismissing it runs a state handler rather than
        // just hiding it, so the dialog stays in step with the flag.
        GeneralUtils.LoadingDialog(onDismissRequest = ForgetPasswordStateUpdater(viewModel, stateHolder, 0))
    }
    
    // 错误提示
    if (state.error.isShow) {
        // The text comes from the error code and raw message through ErrorMessages. The popup
        // shows while error.isShow is true, and its dismiss handler updates the state.
        HintPopup.show(
            content = ErrorMessages.instance.resolveMessage(context, state.error.code, state.error.msg),
            btnName = stringResource(R.string.confirm),
            onDismissRequest = ForgetPasswordStateUpdater(viewModel, stateHolder, 1))
    }
    
    // Confirm and dismiss share one handler, so closing the dialog either way leaves the state the
    // same.
    if (state.verifySuccess) {
        showDialog(
            content = stringResource(R.string.email_auth_code_sent),
            btnName = stringResource(R.string.confirm),
            onConfirm = ForgetPasswordStateUpdater(viewModel, stateHolder, 2),
            onDismissRequest = ForgetPasswordStateUpdater(viewModel, stateHolder, 2)
        )
    }

    // The state handler runs before navigation, so the success flag is updated while this screen's
    // view model is still on the back stack.
    if (state.submitSuccess) {
        ResultDialog(
            message = stringResource(R.string.common_login_pws_update_done),
            confirmText = stringResource(R.string.confirm),
            onConfirm = {
                ForgetPasswordStateUpdater(viewModel, stateHolder, 4).invoke()
                navHostController.navigate("login") {
                    // inclusive = true also pops any existing login entry, so the stack ends with
                    // one fresh login screen and nothing from this flow below it.
                    popUpTo("login") { inclusive = true }
                }
            })
    }

}
