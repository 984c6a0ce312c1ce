package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import app.state.AlarmUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AlarmViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(AlarmUiState(false, true, true, false, false, false, false, false))
    val uiState: StateFlow<AlarmUiState> = _uiState.asStateFlow()

    fun updateState(newState: AlarmUiState) {
        _uiState.update { newState }
    }
}
