/*
 * Holds the safety settings screen's state, a read-only action stream and an AccountRepository.
 * setVerifyTag wraps a tag and a flag in a SafetyAction and emits it on events from
 * viewModelScope, because emit suspends. updateState swaps in a whole new state.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel
import app.api.AccountRepository
import app.state.SafetyUiState
import app.safety.SafetyAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SafetyViewModel : ViewModel() {
    val state = MutableStateFlow(
        SafetyUiState(
            false,
            ErrorModel(),
            UserInfoModel(),
            false,
            false,
            false,
            false
        )
    )
    val stateFlow: StateFlow<SafetyUiState> = state.asStateFlow()
    val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()
    val userRepository = AccountRepository()
    fun setVerifyTag(tag: String, userVerify: Boolean) {
        // events has no replay, so an action emitted while nothing collects eventsFlow is dropped.
        viewModelScope.launch { events.emit(SafetyAction(tag, userVerify)) }
    }

    fun updateState(newState: SafetyUiState) {
        state.update{ newState }
    }
}
