package com.py.hquc.hiwallet.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.model.ErrorModel
import app.api.AccountRepository
import app.state.RegisterUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterViewModel : ViewModel() {
    private val registerRepository = AccountRepository()
    private val state = MutableStateFlow(
        RegisterUiState(
            enabled = false,
            username = "",
            phone = "",
            repeat = "",
            password = "",
            phCode = "",
            inviteCode = "",
            country = "",
            user = false,
            phNumber = false,
            infoTips = false,
            backTime = 0L,
            canClick = false,
            model = ErrorModel(),
            isVisible = false
        )
    )
    val stateFlow: StateFlow<RegisterUiState> = state.asStateFlow()
    private val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    private val codeHandler: (Bundle) -> Unit = handler@{ data ->
        if (data.isEmpty) return@handler
        val phCode = data.getString("phCode")
        val country = data.getString("country")
        state.update { state ->
            state.copy(phCode = phCode ?: "", country = country ?: "")
        }
    }


    /**
     * 提交注册
     */
    fun submitRegistration(uiState: RegisterUiState) {
        viewModelScope.launch { ValidateRegisterForm(this@RegisterViewModel,uiState).run() }
    }

}
