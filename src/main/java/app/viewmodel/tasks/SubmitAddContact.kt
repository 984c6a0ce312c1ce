/*
 * Looks up an account by the current search text on the IO dispatcher and records the result in
 * form state: a found contact, a not-found flag, or an error.
 */
package app.viewmodel.tasks

import app.state.copy
import app.events.types.SessionExpiredEvent
import app.proto.AppContainer
import com.py.hquc.hiwallet.model.AddContactModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.AddContactViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SubmitAddContact(private val viewModel: AddContactViewModel) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            // A null search text is sent as an empty string.
            viewModel.contactStore.findAccount(viewModel.state.value.searchText ?: "")
        }

        when (response.code) {
            200 -> {
                (response.data as AddContactModel?)?.let { model ->
                    viewModel.formState.update { it.copy(isSearch = true, contactModel = model) }
                } ?: run {
                    // This runs when a 200 carries null data, so the form shows not-found rather
                    // than an error.
                    viewModel.formState.update { it.copy(notFound = true) }
                }
            }

            10007 -> AppContainer.getSessionManager().dispatch(SessionExpiredEvent)
            else -> {
                viewModel.formState.update {
                    it.copy(error = ErrorModel(true, response.code, response.message ?: ""))
                }
            }
        }
    }
}
