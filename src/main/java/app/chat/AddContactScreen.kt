package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.ResultDialog
import androidx.compose.ui.window.Dialog
import app.ui.dialog.WarningDialogContent
import app.search.BasicSearchBar
import app.search.CustomButtons
import app.search.baseV3TitleBar
import app.state.copy
import app.support.ErrorMessages
import app.viewmodel.tasks.addContactSubmit
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/** add_contact: find a member by username (typed, or read from a scanned QR code) and add them as a contact. */
@Composable
fun AddContactScreen(
    navController: NavHostController,
    viewModel: AddContactViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    var confirmAdd by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        baseV3TitleBar(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            title = stringResource(R.string.add_contact),
            leftIcon = R.drawable.ic_arrow_back2,
            leftListener = { navController.navigateUp() },
            rightIcon = R.drawable.ic_scan2,
            rightListener = {
                // the scanner reads a {username} code and comes back here
                savedStateViewModel.saveValue("qrcode_scan", Gson().toJson(QrcodeScanSavedModel(2, 0, "add_contact")))
                navController.navigate("qrcode_scan")
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        BasicSearchBar(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            text = state.value.searchText ?: "",
            onTextChange = { viewModel.updateState(state.value.copy(searchText = it, notFound = false)) },
            placeholder = stringResource(R.string.search_hint),
            onSearch = { viewModel.save() },
            onClose = AddContactStateUpdater(viewModel, state, 0)
        )
        Spacer(modifier = Modifier.height(16.dp))
        val contact = state.value.contactModel
        if (state.value.isSearch && contact != null) {
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp)).background(AppColors.inputBackground).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    Text(text = contact.nickname, color = AppColors.textPrimary, style = AppTypography.typography.h3)
                    Text(text = contact.username, color = AppColors.textSecondary, style = AppTypography.typography.body2)
                }
                CustomButtons.colorButton(
                    modifier = Modifier.height(32.dp).padding(horizontal = 4.dp),
                    paddings = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp),
                    text = stringResource(R.string.add_contact),
                    onClick = { confirmAdd = true }
                )
            }
        } else if (state.value.notFound) {
            // no "user not found" text among the resources yet: the generic failure text stands in
            Text(
                text = ErrorMessages.resolveMessage(context, 0),
                color = AppColors.textSecondary,
                style = AppTypography.typography.body2,
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp)
            )
        }
    }

    if (confirmAdd) {
        val contact = state.value.contactModel
        Dialog(onDismissRequest = { confirmAdd = false }) {
          WarningDialogContent(
            text = stringResource(R.string.confirm_add_contact, contact?.nickname ?: ""),
            title = "",
            onCancel = { confirmAdd = false },
            onConfirm = {
                confirmAdd = false
                coroutineScope.launch {
                    val response = viewModel.addContactSubmit()
                    if (response.code == 200) navController.navigateUp()
                    else viewModel.updateState(state.value.copy(error = com.py.hquc.hiwallet.model.ErrorModel(true, response.code, response.message ?: "")))
                }
            }
          )
        }
    }

    val error = state.value.error
    if (error != null && error.isShow) {
        ResultDialog(
            message = ErrorMessages.resolveMessage(context, error.code, error.msg),
            confirmText = stringResource(R.string.confirm),
            onConfirm = AddContactStateUpdater(viewModel, state, 1)
        )
    }
}
