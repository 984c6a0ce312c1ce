package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.HintPopup
import app.rules.ResultDialog
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.cUsedEditLoadTask
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors

/** Edits a saved trade account: its remark is saved, the account can be deleted (then the page closes). */
@Composable
fun CUsedEditScreen(
    rootController: NavHostController,
    model: CUsedEditViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val context = LocalContext.current
    val uiState = model.state.collectAsState()
    val state = uiState.value

    LaunchedEffect(Unit) {
        val json = savedStateViewModel.getSavedValue("common_used_edit")
        if (json != null && json.isNotBlank()) {
            model.updateState(uiState.value.copy(model = Gson().fromJson(json, CUsedAccountModel::class.java)))
        }
    }
    LaunchedEffect(Unit) { CUsedEditCollector(model, rootController) }

    Box(Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp)) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                title = stringResource(R.string.common_trade_account),
                backgroundColor = AppColors.titleBarBackground,
                leftIcon = R.drawable.ic_arrow_back2,
                leftListener = { rootController.navigateUp() },
                rightIcon = R.drawable.ic_delete,
                rightListener = CUsedEditStateUpdater(model, uiState, 0),
            )
            Spacer(Modifier.padding(16.dp))
            Row(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
                Text(stringResource(R.string.wallet_account), Modifier.weight(1f))
                Text(state.model.tradeMemberAccount)
            }
            Spacer(Modifier.height(8.dp))
            CustomInputView.basicInput(
                title = stringResource(R.string.remark),
                value = state.model.remark,
                onValueChange = { model.updateState(uiState.value.copy(model = uiState.value.model.copy(remark = it))) },
            )
            Spacer(Modifier.weight(1f))
            CustomButtons.colorButton(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                text = stringResource(R.string.save),
                onClick = { model.viewModelScope.launch { cUsedEditLoadTask(model) } },
            )
        }
    }

    if (state.showDelete) {
        HintPopup.show(
            message = state.model.tradeMemberAccount,
            confirmText = stringResource(R.string.confirm),
            onConfirm = CUsedEditStateUpdater(model, uiState, 3),
            onDismiss = CUsedEditStateUpdater(model, uiState, 4),
        )
    }
    if (state.showSaveSuccess) {
        ResultDialog(stringResource(R.string.submit_success), stringResource(R.string.confirm), onConfirm = CUsedEditStateUpdater(model, uiState, 2))
    }
    if (state.error.isShow) {
        HintPopup(ErrorMessages.resolveMessage(context, state.error.code, state.error.msg), stringResource(R.string.confirm), CUsedEditStateUpdater(model, uiState, 1))
    }
}
