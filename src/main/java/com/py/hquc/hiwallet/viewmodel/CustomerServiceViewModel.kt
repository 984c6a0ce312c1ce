package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ChatApi
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.CustomerServiceUiState
import app.viewmodel.tasks.CustomerServiceIssueLoad

class CustomerServiceViewModel : ViewModel() {

    val _uiState =
        MutableStateFlow(
            CustomerServiceUiState(
                ErrorModel(), "", false, emptyList(), 0, emptyList(), emptyList(), emptyList(), 0
            )
        )

    val state = _uiState.asStateFlow()

    val sessionStore = ChatApi()

    fun updateState(newState: CustomerServiceUiState) {
        _uiState.update { newState }
    }

    fun loadServiceInfo(id: Int) {
        viewModelScope.launch {
            CustomerServiceIssueLoad(this@CustomerServiceViewModel,id)
        }
    }

}
