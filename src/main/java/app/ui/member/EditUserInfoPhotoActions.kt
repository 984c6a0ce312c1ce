package app.ui.member

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.device.UiHelpers
import app.nav.PermissionRequester
import app.viewmodel.tasks.editUserInfoMediaUploadCoroutine
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import kotlinx.coroutines.launch

/** The picked avatar photo, if any, is saved to a file and uploaded as the new avatar. */
class EditUserInfoPhotoPicked(
    private val viewModel: EditUserInfoViewModel,
    private val context: Context,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            viewModel.viewModelScope.launch { editUserInfoMediaUploadCoroutine(context, uri, viewModel) }
        }
    }
}

/** With the permission the photo picker opens; without it, the app's system settings page. */
class EditUserInfoPermissionResult(
    private val context: Context,
    private val picker: PermissionRequester,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            picker.launch("image/*")
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            UiHelpers.openAppSettings(context, "package", null, intent, intent)
        }
    }
}

/** The save button of the nickname and avatar screen: [kind] 1 submits the profile. */
class NextButtonAction(
    private val viewModel: EditUserInfoViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { app.viewmodel.tasks.EditUserInfoSubmit(viewModel) }
    }
}
