/*
 * Holds the state of a scrollable media list in _state, offered as uiState (the same mutable flow)
 * and state (read-only), with one-off events in _effect. loadMedia launches loadMediaPage with the
 * given request in viewModelScope, so the load is cancelled when the view model is cleared.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ChatApi
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.events.types.UiEvent
import app.state.MediaScrollableUiState
import app.viewmodel.tasks.loadMediaPage

class MediaScrollableViewModel(
) : ViewModel() {

    val _effect = MutableSharedFlow<UiEvent>()

    val effectFlow = _effect.asSharedFlow()

    val _state = MutableStateFlow(
        MediaScrollableUiState(null, emptyList<Any>(), 0, 0, false, false, false)
    )

    val uiState get() = _state

    val state: StateFlow<MediaScrollableUiState> = _state.asStateFlow()

    val sessionStore = ChatApi()

    fun loadMedia(model: MediaRootRequest) {
    viewModelScope.launch {
        loadMediaPage(model)
    }
    }
}
