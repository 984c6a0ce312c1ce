/*
 * Launches editUserInfoLoad in the view model's own scope rather than the scope passed in, so the
 * load is tied to the view model's lifetime.
 */
package app.ui.member

import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import app.viewmodel.tasks.editUserInfoLoad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class EditUserInfoLauncher(val viewModel: EditUserInfoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        this.viewModel.viewModelScope.launch { editUserInfoLoad(viewModel) }
    }
}
