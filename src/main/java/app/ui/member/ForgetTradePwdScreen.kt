/*
 * Screen for resetting the trade password: the user types a new numeric password twice and a
 * verification code, then submits. All field values and flags live in the state flow of
 * ForgetTradePwdViewModel, which is collected here. Each edit writes a copied state back through
 * updateState. The view model's actions (initEmail, requestAuthCode, submit, cancel and the
 * dismiss and reset calls) change flags that this screen turns into dialogs. The system back
 * press, the title bar arrow and confirming a successful submit all pop this screen off the
 * navigation stack.
 */
package app.ui.member

import app.state.copy
import androidx.activity.compose.BackHandler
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
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.device.keyboardActions
import app.rules.LoadingDialog
import app.rules.showHintPopup
import app.rules.showResult
import app.search.baseV3TitleBar
import app.search.CustomButtons.colorButton
import app.search.CustomInputView.passwordInput
import app.search.CustomInputView.verifyCodeInput
import com.py.hquc.hiwallet.model.ErrorModel
import app.support.ErrorMessages
import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel
import com.qiyi.hiwallet.R
import theme.AppColors

/**
 * The viewModel() default scopes the view model to the nearest ViewModelStoreOwner, so it outlives
 * recomposition; callers may pass their own instance instead.
 */
@Composable
fun ForgetTradePwdScreen(
    nav: NavHostController,
    viewModel: ForgetTradePwdViewModel = viewModel()
) {
    val rootController = nav
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // collectAsState makes every emission of the view model's state recompose this screen, and
    // every field and dialog flag below reads from this one snapshot.
    val state by viewModel.state.collectAsState()
    // Intercepts the system back gesture so it behaves the same as the title bar arrow, popping
    // this entry.
    BackHandler { rootController.popBackStack() }

    // Keyed on Unit, so initEmail runs once when the screen first enters composition and not again
    // on later recompositions.
    LaunchedEffect(Unit) { viewModel.initEmail() }

    Box(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                leftText = stringResource(R.string.forget_trade_password_title),
                backgroundColor = AppColors.titleBar,
                contentColor = Color.White,
                resLeft = R.drawable.ic_arrow_back2,
                backPress = { rootController.popBackStack() },
            )
            Spacer(modifier = Modifier.height(16.dp))
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                // Every keystroke rebuilds the whole state from the latest collected snapshot with
                // the new password and a fresh ErrorModel, so typing replaces whatever error was
                // last set. The Next IME action moves focus on to the confirm field.
                passwordInput(
                    title = stringResource(R.string.common_trade_pwd_reset),
                    inputText = state.password,
                    resId = R.drawable.ic_notice,
                    contentDesc = stringResource(R.string.trade_password_popup),
                    keyboardActions = KeyboardActions(onAny = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                    onValueChange = {
                        viewModel.updateState(
                            state.copy(
                                password = it,
                                error = ErrorModel()
                            )
                        )
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Same update pattern as the first field. Nothing on this screen compares the two
                // entries; whether submitting is allowed comes only from state.canSubmit.
                passwordInput(
                    title = stringResource(R.string.confirm_trade_password),
                    inputText = state.passwordConfirm,
                    keyboardActions = KeyboardActions(onAny = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = {
                        viewModel.updateState(
                            state.copy(
                                passwordConfirm = it,
                                error = ErrorModel()
                            )
                        )
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                Divider(color = AppColors.divider, thickness = 1.dp)

                Spacer(modifier = Modifier.height(16.dp))

                // canVerifyCode and tickTime come from state, so the view model decides when the
                // request button is usable and what countdown it shows. Tapping the button calls
                // requestAuthCode.
                verifyCodeInput(
                    title = stringResource(R.string.login_text_auth),
                    inputText = state.verifyCode,
                    canVerifyCode = state.canVerifyCode,
                    tickTime = state.tickTime,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = focusManager.keyboardActions(13),
                    onAction = viewModel::requestAuthCode,
                    onValueChange = {
                        viewModel.updateState(
                            state.copy(
                                verifyCode = it,
                                error = ErrorModel()
                            )
                        )
                    }
                )

                // The weighted spacer takes the leftover height, which keeps the submit button at
                // the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // The button is enabled only while state.canSubmit is true. Its click hands off to
                // submit, and the outcome comes back through isLoading, error or submitSuccess.
                colorButton(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    isEnable = state.canSubmit,
                    buttonText = stringResource(R.string.btn_submit),
                ) {
                    viewModel.submit()
                }
            }
        }
    }

    // ---- Loading 弹窗 ----
    if (state.isLoading) {
        // These dialogs sit outside the Box and each flag is checked on its own, so they overlay
        // the form and more than one can show at once. Cancelling the loading dialog calls cancel
        // on the view model.
        LoadingDialog(
            onCancel = viewModel::cancel
        )
    }

    // The popup text comes from ErrorMessages, using the error code and message together with the
    // context for resources. Confirming calls dismissError.
    if (state.error.isShow)
        showHintPopup(
            title = ErrorMessages.instance.resolveMessage(
                context,
                state.error.code,
                state.error.msg
            ),
            buttonText = stringResource(R.string.confirm),
            onClickAction = viewModel::dismissError
        )

    // Both the confirm button and an outside dismissal call dismissSuccess, so the popup closes
    // either way.
    if (state.verifySuccess) {
        showResult(
            title = stringResource(R.string.email_auth_code_sent),
            buttonText = stringResource(R.string.confirm),
            onClickAction = viewModel::dismissSuccess,
            onDismissRequest = viewModel::dismissSuccess
        )
    }

    // This dialog is not cancelable. Confirming resets the flag and then pops the screen, so a
    // successful change leaves the form; onDismissRequest only resets the flag.
    if (state.submitSuccess) {
        showResult(
            title = stringResource(R.string.trade_password_already_change),
            buttonText = stringResource(R.string.confirm),
            cancelable = false,
            onClickAction = {
                viewModel.resetSuccess()
                rootController.popBackStack()
            },
            onDismissRequest = viewModel::resetSuccess
        )
    }
}
