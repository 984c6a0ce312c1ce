package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.state.ForgetPasswordUiState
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
}
