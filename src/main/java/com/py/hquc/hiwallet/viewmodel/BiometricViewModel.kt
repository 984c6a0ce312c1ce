package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.events.types.UiEvent
import app.state.BiometricUiState
import app.state.copy
import app.viewmodel.tasks.biometricSetup
import com.py.hquc.hiwallet.model.BiometricModel
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BiometricViewModel : ViewModel() {
    val uiState = MutableStateFlow(BiometricUiState(ErrorModel(), BiometricModel(), "", false))
    val state: StateFlow<BiometricUiState> = uiState.asStateFlow()
    val events = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = events.asSharedFlow()
    val accountRepository = AccountRepository()

    fun update(newState: BiometricUiState) {
        uiState.update { newState }
    }

    fun dismissError() {
        uiState.update { it.copy(error = ErrorModel()) }
    }

    // Checks the typed password with the server, then asks for the biometric prompt
    fun submit(context: Context) {
        viewModelScope.launch { biometricSetup(this@BiometricViewModel, context) }
    }
}
