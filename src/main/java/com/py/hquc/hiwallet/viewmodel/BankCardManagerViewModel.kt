package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.state.BankCardManagerUiState
import app.state.copy
import app.viewmodel.tasks.bankCardListLoad
import app.viewmodel.tasks.bankCardLoadCoroutine
import com.py.hquc.hiwallet.model.BankCardModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BankCardManagerViewModel : ViewModel() {
    val _uiState = MutableStateFlow(BankCardManagerUiState(false, emptyList<BankCardModel>(), ""))
    val uiState: StateFlow<BankCardManagerUiState> = _uiState.asStateFlow()
    val accountRepository = AccountRepository()

    fun loadBankCardList() {
        viewModelScope.launch { bankCardListLoad() }
    }

    // Moves a card in the list and saves the new order
    fun moveCard(list: List<BankCardModel>, from: Int, to: Int) {
        if (from !in list.indices || to !in list.indices) return
        val moved = list.toMutableList().apply { add(to, removeAt(from)) }
        _uiState.update { it.copy(bankCardList = moved) }
        viewModelScope.launch { bankCardLoadCoroutine(this@BankCardManagerViewModel) }
    }
}
