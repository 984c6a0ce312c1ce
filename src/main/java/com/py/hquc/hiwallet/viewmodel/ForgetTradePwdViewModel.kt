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

class ForgetTradePwdViewModel : ViewModel() {

    val countDown = AccountRepository()

    val _state =
        MutableStateFlow(
            ForgetTradePwdUiState(false, "", "", "", "", false, 0L, false, false, false, ErrorModel())
        )

    val state = _state.asStateFlow()

    val effects = MutableSharedFlow<UiEffect>()

    val retryListener = CodeCountdownTimer(this, 3)

    fun submit(params: ForgetTradePwdUiState) {
        viewModelScope.launch {
          ForgetTradePwdValidator(this@ForgetTradePwdViewModel,params)
        }
    }
}
