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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.HintPopup
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.state.copy
import app.support.ErrorMessages
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.request.EditPhoneRequest
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors

// 验证原手机号：向已绑定的手机发送验证码，验证通过后进入更换手机号
@Composable
fun OriginalPhoneScreen(
    rootController: NavHostController,
    viewModel: OriginalPhoneViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val context = LocalContext.current
    val state = viewModel.stateFlow.collectAsState()

    LaunchedEffect(Unit) {
        val saved = savedStateViewModel.getSavedValue("original_phone")
        if (!saved.isNullOrBlank()) {
            val request = Gson().fromJson(saved, EditPhoneRequest::class.java)
            viewModel.updateState(state.value.copy(request = state.value.request.copy(phone = request.phone)))
        }
    }
    LoadOriginalPhoneCoroutine(viewModel, rootController)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(R.string.change_phone_number),
                leftIcon = R.drawable.ic_arrow_back2,
                leftListener = { rootController.popBackStack() }
            )
            CustomInputView.basicInput(
                title = stringResource(R.string.already_bind_phone_number),
                value = state.value.request.phone,
                enabled = false,
                onValueChange = {}
            )
            CustomInputView.verifyCodeInput(
                title = stringResource(R.string.login_text_auth),
                value = state.value.request.authCode,
                sendText = stringResource(R.string.login_text_auth),
                canSend = state.value.canVerifyCode,
                countdown = state.value.tickTime,
                onSendCode = OriginalPhoneTimerAction(viewModel, 0),
                onValueChange = {
                    if (it.length <= 6) {
                        viewModel.updateState(state.value.copy(request = state.value.request.copy(authCode = it)))
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Spacer(modifier = Modifier.weight(1f))
            CustomButtons.colorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = state.value.canSubmit,
                text = stringResource(R.string.next),
                onClick = OriginalPhoneTimerAction(viewModel, 1)
            )
        }
    }
    if (state.value.verifySuccess) {
        HintPopup.show(
            message = stringResource(R.string.phone_auth_code_sent),
            confirmText = stringResource(R.string.confirm),
            onConfirm = { viewModel.updateState(state.value.copy(verifySuccess = false)) }
        )
    }
    if (state.value.error.isShow) {
        HintPopup.show(
            message = ErrorMessages.resolveMessage(context, state.value.error.code, state.value.error.msg),
            confirmText = stringResource(R.string.confirm),
            onConfirm = OriginalPhoneResetAction(viewModel, state, 0)
        )
    }
}
