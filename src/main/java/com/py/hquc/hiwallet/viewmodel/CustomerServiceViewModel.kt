/*
 * Loads the customer-service issue data for an id. loadServiceInfo launches
 * customerServiceIssueLoad in viewModelScope with this view model, which can then use sessionStore
 * and write through updateState. uiState and _state are getters returning the same
 * MutableStateFlow as _uiState, and state is its read-only view for the UI.
 */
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
import app.viewmodel.tasks.customerServiceIssueLoad

class CustomerServiceViewModel : ViewModel() {

    val _uiState =
        MutableStateFlow(
            CustomerServiceUiState(
                ErrorModel(), "", false, emptyList<Any>(), 0, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), 0
            )
        )

    val uiState get() = _uiState
    val _state get() = _uiState
    val state = _uiState.asStateFlow()

    val sessionStore = ChatApi()

    fun updateState(newState: CustomerServiceUiState) {
        _uiState.update { newState }
    }

    fun loadServiceInfo(id: Int) {
        viewModelScope.launch {
            customerServiceIssueLoad(this@CustomerServiceViewModel, id)
        }
    }

}
