package app.ui.member

import androidx.biometric.BiometricPrompt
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.events.types.BiometricPromptEvent
import app.events.types.LoginSuccessEvent
import app.events.types.RemainderEvent
import app.rules.AppPrefs
import app.rules.HintPopup
import app.rules.LoadingDialog
import app.rules.clickableSingle
import app.search.CustomButtons
import app.search.CustomInputView
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.loginBiometricFlowCoroutine
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/** Sign in by email and login password; the email is remembered on request, quick login uses the biometric prompt. */
@Composable
fun LoginScreen(
    rootController: NavHostController,
    viewModel: LoginViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel,
) {
    val context = LocalContext.current
    val state = viewModel.stateFlow.collectAsState()
    val remainder = remember { mutableStateOf(-1) }

    LaunchedEffect(Unit) {
        val remembered = AppPrefs.getString("email_remember", "") ?: ""
        if (remembered.isNotBlank()) {
            viewModel.updateState(state.value.copy(email = remembered, accountRem = true))
        }
        viewModel.eventFlow.collect { event ->
            when (event) {
                is LoginSuccessEvent -> rootController.navigate("main") {
                    popUpTo("login") { inclusive = true }
                    launchSingleTop = true
                }
                is RemainderEvent -> remainder.value = event.value
                is BiometricPromptEvent ->
                    BiometricPrompt(context as FragmentActivity, event.callback).authenticate(event.promptInfo)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 56.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CustomInputView.basicInput(
                title = stringResource(R.string.login_text_email),
                value = state.value.email,
                onValueChange = LoginInputHandler(viewModel, state, 0),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            CustomInputView.passwordInput(
                title = stringResource(R.string.login_text_password),
                value = state.value.password,
                onValueChange = LoginInputHandler(viewModel, state, 1),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(checked = state.value.accountRem, onCheckedChange = LoginInputHandler(viewModel, state, 2))
                Text(
                    text = stringResource(R.string.security_text_forgot_password_title),
                    color = AppColors.primary,
                    style = AppTypography.typography.body2,
                    modifier = Modifier.clickableSingle { rootController.navigate("forget_password") }
                )
            }
            CustomButtons.colorButton(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = state.value.canLogin,
                text = stringResource(R.string.login_now),
                onClick = LoginRefreshAction(0, viewModel)
            )
            CustomButtons.outlineButton(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                text = stringResource(R.string.login_title_text_register),
                onClick = { rootController.navigate("register") }
            )
            if (AppPrefs.getInt("biometric_login_user_id", 0) != 0) {
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.quick_login_hint),
                    color = AppColors.primary,
                    style = AppTypography.typography.body2,
                    modifier = Modifier.align(Alignment.CenterHorizontally).clickableSingle {
                        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                            .setTitle(context.getString(R.string.biometric_login_title))
                            .setSubtitle(context.getString(R.string.biometric_login_subtitle, AppPrefs.getString("email", "")))
                            .setConfirmationRequired(false)
                            .setNegativeButtonText(context.getString(R.string.cancel))
                            .build()
                        viewModel.viewModelScope.launch {
                            loginBiometricFlowCoroutine(viewModel, promptInfo, LoginBiometricCallback(viewModel))
                        }
                    }
                )
            }
        }
        if (state.value.isLoading) {
            LoadingDialog(LoginRefreshAction(1, viewModel))
        }
    }

    if (state.value.error.isShow) {
        HintPopup.show(
            ErrorMessages.resolveMessage(context, state.value.error.code, state.value.error.msg),
            stringResource(R.string.dialog_btn_text_yes),
            LoginStateUpdater(viewModel, state, 1)
        )
    }
    if (remainder.value >= 0) {
        HintPopup.show(
            ErrorMessages.resolveMessage(context, 10002),
            stringResource(R.string.dialog_btn_text_yes),
            { remainder.value = -1 }
        )
    }
    if (state.value.lockAccount) {
        HintPopup.show(
            stringResource(R.string.account_locked_hint),
            stringResource(R.string.account_locked_label),
            {
                LoginStateUpdater(viewModel, state, 0).invoke()
                rootController.navigate("unlock_account/${state.value.email}")
            },
            LoginStateUpdater(viewModel, state, 0)
        )
    }
}
