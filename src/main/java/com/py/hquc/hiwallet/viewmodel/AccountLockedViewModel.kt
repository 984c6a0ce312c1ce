package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.state.AccountLockedUiState
import app.viewmodel.tasks.CodeCountdownTimer
import app.viewmodel.tasks.UpdateAccountLockedState

class AccountLockedViewModel : ViewModel() {

    val countDown = AccountRepository()

    val _state =
        MutableStateFlow(
            AccountLockedUiState(
                false, "", true, 0L, "", false, false, false,
                ErrorModel()
            )
        )

    val state = _state.asStateFlow()

    val retryListener = CodeCountdownTimer(this, 0)

    fun submit(params: AccountLockedUiState) {
        viewModelScope.launch {
            UpdateAccountLockedState(this@AccountLockedViewModel, params)
        }
    }
}
