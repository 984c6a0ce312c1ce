/*
 * Drives the add-contact search. save reads the search text from state and ignores blank input. It
 * then clears the search and not-found flags and runs SubmitAddContact in viewModelScope. That
 * task gets this view model, so it can reach contactStore, call updateState and emit on effects.
 * formState is the only writable state; state and effectFlow are the read-only views the UI
 * collects.
 */
package com.py.hquc.hiwallet.viewmodel

import app.state.copy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WalletApi
import com.py.hquc.hiwallet.model.AddContactModel
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.events.types.UiEvent
import app.state.AddContactUiState
import app.viewmodel.tasks.SubmitAddContact

class AddContactViewModel : ViewModel() {

    /** screen local state (source of truth for UI) */
    val formState =
        MutableStateFlow(AddContactUiState(ErrorModel(), "", false, AddContactModel(), false, false))

    val state = formState.asStateFlow()

    /** one-off events */
    val effects = MutableSharedFlow<UiEvent>()

    val effectFlow = effects.asSharedFlow()

    val contactStore = WalletApi()

    fun save() {
        val keyword = state.value.searchText
        // Blank covers empty and whitespace-only text such as "  ", so no request starts and the
        // flags stay as they were.
        if (keyword.isBlank()) {
            return
        }
        // The flags are reset before the launch so an old not-found result is gone while the new
        // search runs.
        updateState(formState.value.copy(isSearch = false, notFound = false))
        viewModelScope.launch {
            SubmitAddContact(this@AddContactViewModel)()
        }
    }

    fun updateState(newState: AddContactUiState) {
        // The lambda ignores the current value, so this simply replaces the state. A caller that
        // built newState from an older snapshot overwrites anything set since then.
        formState.update { newState }
    }
}
