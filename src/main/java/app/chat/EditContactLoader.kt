package app.chat

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.EditContactLoader2
import app.viewmodel.tasks.EditContactSaveCoroutine
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import kotlinx.coroutines.launch

class EditContactLoader(private val editContactViewModel: EditContactViewModel) {

    fun load() {
        editContactViewModel.viewModelScope.launch(
            block = EditContactLoader2(editContactViewModel)
        )

        editContactViewModel.viewModelScope.launch(
            block = EditContactSaveCoroutine(editContactViewModel)
        )
    }
}
