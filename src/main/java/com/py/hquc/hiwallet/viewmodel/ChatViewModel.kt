package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.BlockadeApi
import app.api.ChatRepository
import app.api.VideoUploadApi
import app.api.WalletApi
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.ChatUiState
import tasks.ChatImageUploader
import app.viewmodel.tasks.ChatTempMessageTask

class ChatViewModel : ViewModel() {

    /** UI State */
    val _uiState = MutableStateFlow(
        ChatUiState(
            false, false, false, ChatBaseModel(), emptyList(), false, false, emptyList(), emptyList(),
            false, false, false, false, "", ErrorModel(), null, false, null, 0.0f, false, false
        )
    )
    val state = _uiState.asStateFlow()

    /** One-off UI effects */
    val effects = MutableSharedFlow<UiEffect>()
    val effectFlow = effects.asSharedFlow()

    /** Backend service */
    val store = VideoUploadApi()
    val imageSender = ChatRepository()
    val store3 = WalletApi()
    val sessionStore = BlockadeApi()

    fun updateState(newState: ChatUiState) {
        _uiState.update { newState }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
           ChatTempMessageTask(this@ChatViewModel,message)
        }
    }

    fun uploadImage(context: Context, uri: Uri) {
        viewModelScope.launch {
            ChatImageUploader(context,uri,this@ChatViewModel)
        }
    }

    fun removeMessage(id: String) {
        val currentList = _uiState.value.chatList.toMutableList()
        currentList.removeIf { it.message?.msgId == id }

        _uiState.update { it.copy(chatList = currentList) }
    }
}
