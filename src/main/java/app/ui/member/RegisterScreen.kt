/*
 * Builds the account registration form: nickname, email, login password with confirmation, trade
 * password with confirmation, an email verification code, and a submit button. It reads every
 * value from the view model's state flow and sends edits and clicks back through small callback
 * objects that hold the view model, so the view model's state is what the screen shows. A
 * coroutine started once on entry runs alongside the form with the same view model and nav
 * controller. Loading, error and code-sent dialogs sit outside the form and appear only while
 * their state flags are true.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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
import androidx.compose.runtime.LaunchedEffect
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel
import com.qiyi.hiwallet.R
import app.rules.HintPopup
import app.rules.GeneralUtils
import app.rules.ResultKt
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.support.ErrorMessages
import app.device.UiHelpers
import theme.AppColors
import theme.AppTypography

/**
 * Takes the nav controller for leaving the screen, and a view model that defaults to the one
 * scoped to the current ViewModelStoreOwner, so recompositions reuse the same instance.
 */
@Composable
fun RegisterScreen(
    nav: NavHostController,
    viewModel: RegisterViewModel = viewModel()
) {
    val navController = nav
    val context = LocalContext.current
    val localFocusManager = LocalFocusManager.current
    // The State object is kept as well as the delegated value because the callbacks below get the
    // holder, not a snapshot, and so read the current state when they run rather than the state at
    // composition time.
    val stateHolder = viewModel.stateFlow.collectAsState()
    val state by stateHolder

    // System back goes to "login" and pops "register" inclusively, so register leaves the back
    // stack and back from login cannot return to it. launchSingleTop stops a second login entry
    // from being stacked when login is already on top.
    BackHandler {
        navController.navigate("login") {
            popUpTo("register") { inclusive = true }
            launchSingleTop = true
        }
    }

    // Keyed on Unit, so it starts once when the screen enters composition, is not restarted by
    // recomposition, and is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        RegisterCollectCoroutine(viewModel, navController).run()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The title bar's back arrow repeats the BackHandler navigation exactly, so a change
            // to one should be made to the other.
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                mTitleStr = stringResource(id = R.string.login_title_text_register),
                backgroundColor = AppColors.titleBar,
                titleColor = Color.White,
                backImg = R.drawable.ic_arrow_back2,
                imageClick = {
                    navController.navigate("login") {
                        popUpTo("register") { inclusive = true }
                        launchSingleTop = true
                    }
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // Every text field uses the same TextInputCallback type, told apart only by the
                // number passed; each field needs its own number. The fields then go nickname 3,
                // email 4, password 5, confirm 6, trade password 0, trade confirm 1, code 2.
                CustomInputView.basicInput(
                    title = stringResource(id = R.string.nickname_hint),
                    value = state.nickname,
                    onValueChange = TextInputCallback(viewModel, stateHolder, 3),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { localFocusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                // CheckEmail is sent on every focus change the input reports, gaining or losing
                // focus, so the email check runs on leaving the field and not on each keystroke.
                CustomInputView.basicInput(
                    title = stringResource(id = R.string.login_text_email),
                    value = state.email,
                    onValueChange = TextInputCallback(viewModel, stateHolder, 4),
                    onFocusChanged = { viewModel.processIntent(Intent.CheckEmail) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { localFocusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                // Both branches add about the same vertical space, so the fields below barely move
                // when the error shows. Padding on a Spacer counts on both sides: with the error
                // it is 4dp, the caption, then 4+4=8dp; without it, 8+8=16dp.
                if (state.showEmailError) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.email_format_not_correct),
                            color = AppColors.error,
                            style = AppTypography.small.caption
                        )
                    }
                    Spacer(modifier = Modifier.padding(all = 4.dp))
                } else {
                    Spacer(modifier = Modifier.padding(all = 8.dp))
                }

                // Only the first field of each password pair gets the notice icon and popup text;
                // the confirmation fields show none.
                CustomInputView.passwordInput(
                    title = stringResource(id = R.string.login_text_password),
                    pwValue = state.password,
                    onValueChange = TextInputCallback(viewModel, stateHolder, 5),
                    imgIconSrc = R.drawable.ic_notice,
                    msgPopupRes = stringResource(id = R.string.reset_password_popup),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { localFocusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                CustomInputView.passwordInput(
                    title = stringResource(id = R.string.login_text_confirm_password_msg),
                    pwValue = state.passwordConfirm,
                    onValueChange = TextInputCallback(viewModel, stateHolder, 6),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { localFocusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))
                Divider(color = AppColors.divider, thickness = 1.dp)
                Spacer(modifier = Modifier.height(8.dp))

                // NumberPassword gives a numeric keypad with masked input, unlike the Text-type
                // login password fields above.
                CustomInputView.passwordInput(
                    title = stringResource(id = R.string.transfer_text_pay_password),
                    pwValue = state.tradePwd,
                    onValueChange = TextInputCallback(viewModel, stateHolder, 0),
                    imgIconSrc = R.drawable.ic_notice,
                    msgPopupRes = stringResource(id = R.string.trade_password_popup),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { localFocusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                CustomInputView.passwordInput(
                    title = stringResource(id = R.string.login_text_confirm_pay_password_msg),
                    pwValue = state.tradePwdConfirm,
                    onValueChange = TextInputCallback(viewModel, stateHolder, 1),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = { localFocusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The send-code button is enabled only while canValidateCode holds, and tickTime
                // is passed as its countdown. It is the only field with ImeAction.Done, since it
                // is the last input.
                CustomInputView.verifyCodeInput(
                    title = stringResource(id = R.string.login_text_auth),
                    inputValue = state.verifyCode,
                    onValueChange = TextInputCallback(viewModel, stateHolder, 2),
                    textBtnState = state.canValidateCode,
                    onButtonClick = RegisterActionsLambda(viewModel, 0),
                    countdown = state.tickTime,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = UiHelpers.keyboardActions(localFocusManager, 17)
                )

                // The weighted spacer takes whatever height the fields leave inside the parent's
                // bounded height, which pins the submit button to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))

                // Submit is clickable only while canSubmit holds; it shares the
                // RegisterActionsLambda type with the send-code button and is told apart by 1
                // instead of 0.
                CustomButtons.colorButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enable = state.canSubmit,
                    strRid = stringResource(id = R.string.btn_submit),
                    onClick = RegisterActionsLambda(viewModel, 1)
                )
            }
        }
    }

    // Drawn after the Box, so it overlays the form while isLoading holds; cancelling it runs
    // handler 0 with the live state holder.
    if (state.isLoading) {
        GeneralUtils.LoadingDialog(
            onCancelListener = RegisterActionHandler(viewModel, stateHolder, 0)
        )
    }

    // The text shown comes from ErrorMessages using the error code and the view model's message,
    // so the view model only supplies code and msg. Dismissal runs handler 1, and the popup stays
    // until a state change clears isShow.
    if (state.error.isShow) {
        HintPopup.show(
            content = ErrorMessages.instance.resolveMessage(
                context,
                state.error.code,
                state.error.msg
            ),
            okButtonText = stringResource(id = R.string.dialog_btn_text_yes),
            onDismissHandler = RegisterActionHandler(viewModel, stateHolder, 1)
        )
    }

    // The confirm and cancel buttons get the same handler number, 2, so either way of closing the
    // code-sent result runs the same action. isFinish is false, leaving the user on the form to
    // type the code.
    if (state.verifySuccess) {
        ResultKt.showResult(
            message = stringResource(id = R.string.email_auth_code_sent),
            btnText = stringResource(id = R.string.dialog_btn_text_yes),
            isFinish = false,
            onSure = RegisterActionHandler(viewModel, stateHolder, 2),
            onCancel = RegisterActionHandler(viewModel, stateHolder, 2)
        )
    }
}
