/*
 * Renders the locked-account screen, where the user asks for an email verification code and
 * submits it to unlock. State flows one way: the view model's state flow is collected here, each
 * edit goes back through model.submit with a copied state, and recomposition redraws from the
 * result. The loading, error, code-sent and unlock-success dialogs are driven only by flags in
 * that state. Each dialog closes through an AccountLockedStateUpdater built on the same model and
 * state holder.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import app.support.ErrorMessages
import app.rules.ResultKt
import app.rules.HintPopup
import app.rules.GeneralUtils
import app.state.copy
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV2TitleBar
import theme.AppColors
import theme.AppTypography
import app.device.UiHelpers
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel
import com.qiyi.hiwallet.R

@Composable
fun AccountLockedScreen(nav: NavController, model: AccountLockedViewModel = viewModel(), data: String) {
    val rootController = nav
    val email = data
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The State object is kept alongside the delegated value so that callbacks built from it can
    // read the value current when they fire, not the one from this composition.
    val stateHolder = model.state.collectAsState()
    val state by stateHolder

    // Keyed on Unit, this runs once when the screen enters composition, so recompositions do not
    // write the email again over later edits.
    LaunchedEffect(Unit) {
        // 填充由登录页面携带过来的邮箱地址
        model.submit(state.copy(email = email))
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppColors.pageBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            baseV2TitleBar(
                stringResource(R.string.account_locked_label),
                backAction = { rootController.popBackStack() }
            )

            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(text = stringResource(id = R.string.account_locked_hint), color = AppColors.secondary, style = AppTypography.h3)
            }

            Spacer(modifier = Modifier.height(8.dp))
            val loginTextAuth = stringResource(R.string.login_text_auth)
            CustomInputView.verifyCodeInput(
                hintTitle = loginTextAuth,
                value = state.verifyCode,
                onValueChange = { if (it.length <= 6) model.submit(state.copy(verifyCode = it)) },
                sendText = loginTextAuth,
                onSendCode = AccountLockedTimerAction(model, 0),
                btnCanClick = state.canVerifyCode,
                btnTimerTime = state.tickTime,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = UiHelpers.keyboardActions(focusManager),
            )

            // The weighted spacer takes the leftover height, which pushes the submit button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            CustomButtons.outlineButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                buttonText = stringResource(id = R.string.btn_submit),
                canClick = state.canSubmit,
                clickEvent = AccountLockedTimerAction(model, 1)
            )

            if (state.isLoading) {
                // Dismissing the loading dialog is routed through updater selector 0.
                GeneralUtils.LoadingDialog {
                    AccountLockedStateUpdater(model, stateHolder, 0).invoke()
                }
            }

            if (state.error.isShow) {
                // The shown text is resolved from the error code and message together. Confirming
                // goes through selector 1.
                HintPopup.show(
                    ErrorMessages.instance.resolveMessage(context, state.error.code, state.error.msg),
                    stringResource(R.string.confirm),
                    AccountLockedStateUpdater(model, stateHolder, 1)
                )
            }

            if (state.verifySuccess) {
                // Confirm and dismiss both use selector 2, so either one closes the code-sent
                // dialog the same way.
                ResultKt.MatchLoadingDialog(
                    stringResource(R.string.email_auth_code_sent),
                    stringResource(R.string.confirm),
                    confirmEvent = AccountLockedStateUpdater(model, stateHolder, 2),
                    dismissEvent = AccountLockedStateUpdater(model, stateHolder, 2)
                )
            }

            if (state.unlockSuccess) {
                ResultKt.MatchLoadingDialog(
                    stringResource(R.string.unlock_account_success),
                    stringResource(R.string.confirm),
                    confirmEvent = {
                        kotlin.run {
                            // The success flag is cleared through selector 4 before navigating
                            // back. Dismissing runs only this step and keeps the user on this
                            // screen.
                            AccountLockedStateUpdater(model, stateHolder, 4).invoke()
                            rootController.popBackStack()
                        }
                    },
                    dismissEvent = {
                        AccountLockedStateUpdater(model, stateHolder, 4).invoke()
                    }
                )
            }
        }
    }
}
