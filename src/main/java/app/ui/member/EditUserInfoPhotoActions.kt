package app.ui.member

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.media.PickResult
import app.viewmodel.tasks.editUserInfoMediaUploadCoroutine
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import kotlinx.coroutines.launch

/** The picked avatar photo, if any, is saved to a file and uploaded as the new avatar. */
class EditUserInfoPhotoPicked(
    private val viewModel: EditUserInfoViewModel,
    private val context: Context,
) : (PickResult) -> Unit {
    override fun invoke(result: PickResult) {
        val uri = result.uri
        if (uri != null) {
            viewModel.viewModelScope.launch { editUserInfoMediaUploadCoroutine(context, uri, viewModel) }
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
