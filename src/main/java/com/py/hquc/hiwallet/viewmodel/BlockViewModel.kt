package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.BlockadeApi
import app.safety.BlockUiAction
import app.state.BlockUiState
import app.state.copy
import app.viewmodel.tasks.BlockListRefreshJob
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BlockViewModel : ViewModel() {
    val mutableState = MutableStateFlow(BlockUiState(ErrorModel(), emptyList<BlockadeModel>(), false, hashMapOf<Int, BlockadeModel>()))
    val state: StateFlow<BlockUiState> = mutableState.asStateFlow()
    val uiState: StateFlow<BlockUiState> get() = state
    val blockadeApi = BlockadeApi()

    fun update(newState: BlockUiState) {
        mutableState.update { newState }
    }

    // Edit toggles the selection mode; Delete unblocks the selected users and leaves edit mode
    fun onAction(action: BlockUiAction) {
        when (action) {
            BlockUiAction.Edit -> mutableState.update { it.copy(isEdit = !it.isEdit, selectMap = hashMapOf<Int, BlockadeModel>()) }
            BlockUiAction.Delete -> {
                mutableState.update { it.copy(isEdit = false) }
                viewModelScope.launch { BlockListRefreshJob(this@BlockViewModel).run() }
            }
        }
    }
}
