package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.ResultDialog
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.state.EditContactUserInfoUiState
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.EditContactUserInfoSubmitter
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/** edit_contact_user_info: rename a contact (the remark name); the contact comes from the saved state. */
@Composable
fun EditContactUserInfoScreen(
    navController: NavHostController,
    viewModel: EditContactUserInfoViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(Unit, block = EditContactInfoLoader(savedStateViewModel, viewModel, state, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit) { ContactInfoCollector(viewModel, navController).collectEvents() }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        baseV3TitleBar(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            title = stringResource(R.string.edit_nickname_label),
            leftIcon = R.drawable.ic_arrow_back2,
            leftListener = { navController.navigateUp() }
        )
        Spacer(modifier = Modifier.height(16.dp))
        CustomInputView.basicInput(
            title = stringResource(R.string.nickname_label),
            value = state.value.userInfo?.nickname ?: "",
            hint = stringResource(R.string.nickname_hint),
            onValueChange = { viewModel.updateState(state.value.copy(userInfo = (state.value.userInfo ?: com.py.hquc.hiwallet.model.EditContactUserInfoModel()).copy(nickname = it))) }
        )
        Spacer(modifier = Modifier.height(32.dp))
        CustomButtons.colorButton(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            enabled = state.value.userInfo?.nickname?.isNotBlank() == true,
            text = stringResource(R.string.confirm),
            onClick = { coroutineScope.launch { EditContactUserInfoSubmitter(viewModel) } }
        )
    }

    val error = state.value.error
    if (error != null && error.isShow) {
        ResultDialog(
            message = ErrorMessages.resolveMessage(context, error.code, error.msg),
            confirmText = stringResource(R.string.confirm),
            onConfirm = EditContactUserInfoAction(viewModel, state, 1)
        )
    }
}
