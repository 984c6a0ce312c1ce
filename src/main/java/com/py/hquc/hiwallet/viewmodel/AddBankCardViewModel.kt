package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountRepository
import app.state.AddBankCardUiState
import app.state.copy
import app.viewmodel.tasks.BankCardAdder
import app.viewmodel.tasks.LoadBankCardsTask
import app.viewmodel.tasks.addBankCardListLoadCoroutine
import app.viewmodel.tasks.addBankCardUserInfoFetch
import com.py.hquc.hiwallet.model.BankCodeModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.model.request.InsertBankRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddBankCardViewModel : ViewModel() {
    val _uiState = MutableStateFlow(
        AddBankCardUiState(
            false, emptyList<BankCodeModel>(), false, false, InsertBankRequest(), false, BankCodeModel(),
            "", emptyList<BankCodeModel>(), false, ErrorModel(), false, false, UserInfoModel(),
            emptyList<BankCodeModel>(), emptyList<BankCodeModel>(), false, false
        )
    )
    val uiState: StateFlow<AddBankCardUiState> = _uiState.asStateFlow()
    val accountRepository = AccountRepository()

    // The card can be submitted once holder name, bank name and account number are filled in
    fun updateState(newState: AddBankCardUiState) {
        val request = newState.request
        _uiState.update {
            newState.copy(
                canSubmit = request.accountName.isNotBlank() && request.bankName.isNotBlank() &&
                    request.bankAccount.isNotBlank()
            )
        }
    }

    // Loads the user's details (the holder's name), the user's cards (first card becomes the default) and the bank names to choose from
    fun loadBankCards() {
        viewModelScope.launch {
            addBankCardUserInfoFetch()
            LoadBankCardsTask(this@AddBankCardViewModel)
            addBankCardListLoadCoroutine(this@AddBankCardViewModel)
        }
    }

    suspend fun addAct() {
        BankCardAdder(this)
    }

    fun dismissError() {
        _uiState.update { it.copy(error = ErrorModel()) }
    }
}
