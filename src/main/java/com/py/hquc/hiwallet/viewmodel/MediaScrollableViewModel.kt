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
import app.state.MediaScrollableUiState
import app.viewmodel.tasks.MediaPageLoader

class MediaScrollableViewModel(
) : ViewModel() {

    val effects = MutableSharedFlow<UiEffect>()

    val effectFlow = effects.asSharedFlow()

    val _uiState = MutableStateFlow(
        MediaScrollableUiState(null, emptyList(), 0, 0, false, false, false)
    )

    val state: StateFlow<MediaScrollableUiState> = _uiState.asStateFlow()

    val sessionStore = ChatApi()

    fun loadMedia(model: MediaRootRequest) {
    viewModelScope.launch {
        MediaPageLoader(this@MediaScrollableViewModel,model)
    }
    }
}
