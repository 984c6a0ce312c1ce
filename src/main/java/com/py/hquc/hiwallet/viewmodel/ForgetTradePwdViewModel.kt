/*
 * Drives the forgot-trade-password form. Every change goes through submit, which runs
 * ForgetTradePwdValidator in viewModelScope with this view model and the new form. initEmail
 * prefills the email through LoadForgetTradePwdUser. requestAuthCode and the no-argument submit
 * call ForgetTradePwdActionHandler with 0 or 1. uiState is the same mutable flow as _state, and
 * state is its read-only view.
 */
package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.state.ForgetTradePwdUiState
import app.viewmodel.tasks.CodeCountdownTimer
import app.viewmodel.tasks.ForgetTradePwdValidator
import app.events.types.UiEvent
import app.state.copy
import app.ui.member.ForgetTradePwdActionHandler
import app.viewmodel.tasks.LoadForgetTradePwdUser
import kotlinx.coroutines.flow.update

class ForgetTradePwdViewModel : ViewModel() {

    val countDown = AccountRepository()

    val _state =
        MutableStateFlow(
            ForgetTradePwdUiState(false, "", "", "", "", false, 0L, false, false, false, ErrorModel())
        )

    @JvmField
    val uiState = _state

    @JvmField
    val state = _state.asStateFlow()

    val effects = MutableSharedFlow<UiEvent>()

    val retryListener = CodeCountdownTimer(this, 3)

    fun submit(params: ForgetTradePwdUiState) {
        viewModelScope.launch {
          // Each call launches its own coroutine, so quick edits in a row can have several
          // validators running at once.
          ForgetTradePwdValidator(this@ForgetTradePwdViewModel, params, null).invokeSuspend(Unit)
        }
    }

    // The form changed: the validator stores it and works out which buttons are enabled
    fun updateState(newState: ForgetTradePwdUiState) = submit(newState)

    // Prefills the email of the signed-in user
    fun initEmail() {
        viewModelScope.launch { LoadForgetTradePwdUser(this@ForgetTradePwdViewModel)() }
    }

    // Restarts the countdown and mails a verification code
    fun requestAuthCode() = ForgetTradePwdActionHandler(this, 0)()

    // Resets the trade password with the mailed code
    fun submit() = ForgetTradePwdActionHandler(this, 1)()

    /**
     * Only isLoading is cleared; every other field keeps its value.
     */
    fun cancel() = _state.update { it.copy(isLoading = false) }

    /**
     * A fresh ErrorModel replaces the current error, the same value the state starts with.
     */
    fun dismissError() = _state.update { it.copy(error = ErrorModel()) }

    /**
     * Each of these resets a single success flag, so verifySuccess and submitSuccess are cleared
     * independently.
     */
    fun dismissSuccess() = _state.update { it.copy(verifySuccess = false) }

    fun resetSuccess() = _state.update { it.copy(submitSuccess = false) }
}
