package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import app.state.AboutUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow(AboutUiState(false, ""))
    val uiState: StateFlow<AboutUiState> = state.asStateFlow()
}
