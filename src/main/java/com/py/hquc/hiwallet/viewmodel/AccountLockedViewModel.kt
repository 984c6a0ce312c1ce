/*
 * Holds the account-locked screen's state in one MutableStateFlow, offered read-only as state.
 * Each submit hands the given form to UpdateAccountLockedState, together with this view model, so
 * the task can write uiState back. The task runs as a coroutine in viewModelScope.
 * CodeCountdownTimer is also built on this view model. Nothing here cancels an earlier submit, so
 * overlapping submits run side by side.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state.AccountLockedUiState
import app.viewmodel.tasks.CodeCountdownTimer
import app.viewmodel.tasks.UpdateAccountLockedState

class AccountLockedViewModel : ViewModel() {

    val messageEvents = AccountRepository()

    @JvmField
    val uiState =
        MutableStateFlow(
            AccountLockedUiState(
                false, "", true, 0L, "", false, false, false,
                ErrorModel()
            )
        )

    @JvmField
    val state = uiState.asStateFlow()

    val retryListener = CodeCountdownTimer(this, 0)

    fun submit(params: AccountLockedUiState) {
        viewModelScope.launch(block = UpdateAccountLockedState(this@AccountLockedViewModel, params, null) as suspend CoroutineScope.() -> Unit)
    }
}
