package account

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.api.AccountRepository
import app.result.ActivityResultHelper
import app.rules.HintPopup
import app.rules.ResultDialog
import app.search.CustomButtons
import app.search.baseV3TitleBar
import app.state.copy
import app.support.ErrorMessages
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.AppColors

/**
 * The user's own account code (the {username} code that others scan to add a contact), to save into the
 * pictures or to share.
 */
@Composable
fun MyAccountScreen(
    rootController: NavHostController,
    model: MyAccountViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val view = LocalView.current
    val accountState = model.stateFlow.collectAsState()
    val state = accountState.value

    LaunchedEffect(Unit) {
        val response = withContext(Dispatchers.IO) { AccountRepository().fetchWalletInfo() }
        val user = response.data as? UserInfoModel
        if (response.code == 200 && user != null) {
            model.updateState(accountState.value.copy(displayTxt = user.username, barcode = Gson().toJson(mapOf("username" to user.username))))
        }
    }
    LaunchedEffect(state.barcode) { accountContentEffect(accountState, model) }
    LaunchedEffect(Unit) { collectAccountFlow(context, model) }

    val saveLauncher = ActivityResultHelper.rememberLauncher(
        ActivityResultContracts.RequestPermission(), AccountToggleAction(density, model, accountState, view, 0)
    )
    val shareLauncher = ActivityResultHelper.rememberLauncher(
        ActivityResultContracts.RequestPermission(), AccountToggleAction(density, model, accountState, view, 1)
    )

    Box(Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        Column(
            Modifier.fillMaxSize().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                title = stringResource(R.string.qrcode_title),
                backgroundColor = AppColors.titleBarBackground,
                leftIcon = R.drawable.ic_arrow_back2,
                leftListener = { rootController.navigateUp() },
            )
            Spacer(Modifier.height(32.dp))
            state.qrcode?.let {
                Image(bitmap = it.asImageBitmap(), contentDescription = "qrcode", modifier = Modifier.size(182.dp))
            }
            Spacer(Modifier.height(16.dp))
            Text(state.displayTxt)
            Spacer(Modifier.height(32.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                CustomButtons.outlineButton(
                    modifier = Modifier.weight(1f).height(48.dp),
                    text = stringResource(R.string.save_view_to_album),
                    onClick = WritePermissionAction(density, saveLauncher, view, model, 1),
                )
                CustomButtons.colorButton(
                    modifier = Modifier.weight(1f).height(48.dp),
                    text = stringResource(R.string.share_label),
                    onClick = WritePermissionAction(density, shareLauncher, view, model, 0),
                )
            }
        }
    }

    if (state.error.isShow) {
        HintPopup(ErrorMessages.resolveMessage(context, state.error.code, state.error.msg), stringResource(R.string.confirm), AccountErrorAction(model, accountState, 0))
    }
    if (state.saveSuccess) {
        ResultDialog(stringResource(R.string.save_to_album_success), stringResource(R.string.confirm), onConfirm = AccountErrorAction(model, accountState, 1))
    }
    if (state.showPermissionSetting) {
        HintPopup(stringResource(R.string.permission_setting_content, Manifest.permission.WRITE_EXTERNAL_STORAGE), stringResource(R.string.confirm), AccountErrorAction(model, accountState, 2))
    }
}
