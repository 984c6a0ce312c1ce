/*
 * Renders the password form for the quick login or quick trade setup, picking wording, keyboard
 * and result text from the loaded biometric model's type. On first composition, two effects start:
 * one loads the model and the other collects biometric events, which may start activities through
 * the shared launcher. Each edit goes through viewModel.update with a copied uiState, and the
 * screen redraws from the collected state. The error popup and success result appear only while
 * error.isShow or showSuccess is set.
 */
package app.safety

import app.state.copy
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.activity.result.contract.ActivityResultContracts
import app.result.ActivityResultHelper
import app.rules.HintPopup
import app.rules.ResultKt
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.support.ErrorMessages
import util.StringUtils
import theme.AppColors
import theme.AppTypography
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import ui.screen.order.NavigationAction2

/**
 * The view model defaults to the one from viewModel(); savedStateViewModel is only handed on to
 * loadBiometricModel.
 */
@Composable
fun BiometricScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    viewModel: BiometricViewModel = viewModel()
) {
    val context = LocalContext.current
    // The hosting context must be a FragmentActivity; the cast throws for any other context.
    val activity = (context as FragmentActivity)
    val focusManager = LocalFocusManager.current
    val state = viewModel.uiState.collectAsState()
    // The result callback is empty, so nothing returned by an activity started through this
    // launcher reaches the screen.
    val intentLauncher =
        ActivityResultHelper.rememberLauncher(ActivityResultContracts.StartActivityForResult()) {}

    // Keyed on Unit, each effect runs once when the screen enters composition and is not restarted
    // by recomposition; the two run as separate coroutines, so neither waits for the other.
    LaunchedEffect(Unit) { loadBiometricModel(viewModel, savedStateViewModel) }
    LaunchedEffect(Unit) { collectBiometricState(viewModel, intentLauncher, activity) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = if (state.value.biometricModel.type == 1) {
                    stringResource(R.string.set_quick_login)
                } else {
                    stringResource(R.string.set_quick_trade)
                },
                titleColor = AppColors.titleText,
                bgColor = Color.White,
                iconRes = R.drawable.ic_arrow_back2,
                action = NavigationAction2(rootController, 11)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(
                        id = if (state.value.biometricModel.type == 1) R.string.biometric_quick_login_hint else R.string.biometric_quick_trade_hint
                    ),
                    color = AppColors.hintText,
                    style = AppTypography.typography.body1
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            val inputTitle = stringResource(
                id = if (state.value.biometricModel.type == 1) R.string.login_text_password else R.string.transfer_text_pay_password
            )
            // The field is fully controlled: each keystroke writes a copied state back through
            // update, and the shown value comes only from the collected passwordText.
            CustomInputView.passwordInput(
                type = inputTitle,
                value = state.value.passwordText,
                onValueChange = { txt ->
                    viewModel.update(state.value.copy(passwordText = txt))
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (state.value.biometricModel.type == 1) KeyboardType.Text else KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions {
                    // Done only drops focus; it does not submit, the button below does.
                    focusManager.clearFocus()
                }
            )
            // The weighted spacer takes the remaining height, pinning the submit button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            CustomButtons.colorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                text = stringResource(id = R.string.btn_submit),
                onclick = {
                    viewModel.submit(context)
                }
            )
        }
        val uiState = state.value
        if (uiState.error.isShow) {
            // Priority 0 always resolves the text from code and msg. Any other priority shows msg
            // when it is non-empty, else resolves from the code with an empty message; for
            // example, priority 1 with an empty msg calls resolveMessage(context, code, "").
            val msg = if (uiState.error.priority == 0) {
                ErrorMessages.instance.resolveMessage(
                    context,
                    state.value.error.code,
                    state.value.error.msg
                )
            } else {
                state.value.error.msg.takeIf { !StringUtils.isEmpty(it) }
                    ?: ErrorMessages.instance.resolveMessage(
                        context,
                        state.value.error.code,
                        ""
                    )
            }

            // Drawn for as long as error.isShow is true; confirming hands off to dismissError.
            HintPopup.showHint(
                title = msg,
                sure = stringResource(R.string.confirm),
                sureClick = {
                    viewModel.dismissError()
                }
            )
        }
        if (uiState.showSuccess) {
            val text = if (state.value.biometricModel.type == 1) R.string.biometric_set_up_login_success else R.string.biometric_set_up_trade_success
            // Confirm clears showSuccess first, then pops this screen off the back stack.
            ResultKt.showResult(
                title = stringResource(text),
                sureStr = stringResource(R.string.confirm),
                sureClick = { viewModel.update(state.value.copy(showSuccess = false)); rootController.popBackStack() }
            )
        }
    }
}
