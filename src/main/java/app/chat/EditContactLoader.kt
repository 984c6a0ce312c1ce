/*
 * Starts two independent coroutines in the edit-contact view model's scope. They run concurrently,
 * so no order between editContactLoader2 and editContactSaveCoroutine is guaranteed, and both stop
 * when the view model is cleared.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.editContactLoader2
import app.viewmodel.tasks.editContactSaveCoroutine
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import kotlinx.coroutines.launch

class EditContactLoader(private val editContactViewModel: EditContactViewModel) {

    fun load() {
        editContactViewModel.viewModelScope.launch(
            block = { editContactLoader2(editContactViewModel) }
        )

        editContactViewModel.viewModelScope.launch(
            block = { editContactSaveCoroutine(editContactViewModel) }
        )
    }
}
