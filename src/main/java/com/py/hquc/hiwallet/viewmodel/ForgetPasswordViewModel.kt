/*
 * Holds the forgot-password form in uiState, offered read-only as state. Each submit launches
 * ForgetPasswordSubmitter in viewModelScope with this view model and the given form. retryListener
 * is a CodeCountdownTimer built on this view model, and checkEmail checks the email field in
 * place.
 */
package com.py.hquc.hiwallet.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.ForgetPasswordUiState
import app.state.copy
import app.viewmodel.tasks.CodeCountdownTimer
import app.viewmodel.tasks.ForgetPasswordSubmitter

class ForgetPasswordViewModel : ViewModel() {

    val messageEvents = AccountRepository()

    @JvmField
    val uiState = MutableStateFlow(
        ForgetPasswordUiState(
            false, "", "", "", false, "", false, false, 0L, false, false, false,
            ErrorModel(), false
        )
    )

    @JvmField
    val state = uiState.asStateFlow()

    val retryListener = CodeCountdownTimer(this, 2)

    fun submit(params: ForgetPasswordUiState) {
        viewModelScope.launch {
            ForgetPasswordSubmitter(this@ForgetPasswordViewModel, params)
        }
    }

    /** The email field is done with: a filled-in address that is not one shows its hint. */
    fun checkEmail() = uiState.update {
        // An empty or null email never shows the error, so the hint appears only when the typed
        // text fails Patterns.EMAIL_ADDRESS. For example, "abc" sets showEmailError to true and ""
        // sets it to false.
        it.copy(showEmailError = !it.email.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(it.email).matches())
    }
}
