/*
 * Holds the registration form state and its events, submits the form through ValidateRegisterForm
 * in viewModelScope, and checks the email when processIntent receives CheckEmail. state and
 * stateFlow are @JvmField, so Java code reads them as plain fields. An email-code countdown is
 * held in codeHandler.
 */
package com.py.hquc.hiwallet.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import app.api.AccountRepository
import app.state.copy
import app.ui.member.Intent
import app.state.RegisterUiState
import app.viewmodel.tasks.CodeCountdownTimer
import app.viewmodel.tasks.ValidateRegisterForm
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterViewModel : ViewModel() {
    val registerRepository = AccountRepository()
    @JvmField
    val state = MutableStateFlow(
        RegisterUiState(
            false, "", "", "", "", "", "", "", false, false, false, 0L, false, ErrorModel(), false
        )
    )
    @JvmField
    val stateFlow: StateFlow<RegisterUiState> = state.asStateFlow()
    val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    /** the 60 s countdown of the email code button */
    val codeHandler = CodeCountdownTimer(this, 6)


    /**
     * 提交注册
     */
    fun submitRegistration(uiState: RegisterUiState) {
        // ValidateRegisterForm is cast to a suspend CoroutineScope block and launched as the
        // coroutine body. It receives the uiState passed in, not the stored state.
        viewModelScope.launch(block = ValidateRegisterForm(this@RegisterViewModel, uiState, null) as suspend CoroutineScope.() -> Unit)
    }

    fun processIntent(intent: Intent) {
        when (intent) {
            Intent.CheckEmail -> state.update {
                // An empty or null email shows no error. A non-empty one that fails
                // Patterns.EMAIL_ADDRESS, such as "user@", sets showEmailError to true, and a
                // match clears it.
                it.copy(showEmailError = !it.email.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(it.email).matches())
            }
        }
    }

}
