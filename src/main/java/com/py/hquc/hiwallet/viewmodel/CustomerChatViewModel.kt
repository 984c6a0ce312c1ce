package com.py.hquc.hiwallet.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ChatApi
import app.api.VideoUploadApi
import com.py.hquc.hiwallet.model.CustomerServiceModel
import com.py.hquc.hiwallet.model.ErrorModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.CustomerChatUiState
import app.viewmodel.tasks.CustomerChatMediaUploader
import tasks.CustomerChatMessageTask

class CustomerChatViewModel : ViewModel() {

    /** UI State */
    val _uiState = MutableStateFlow(
        CustomerChatUiState(
            false, false, false, ErrorModel(), emptyList(), emptyList(), false, "", CustomerServiceModel(),
            null, false, null, 0, "", false, false, false, 0.0f, 0, false
        )
    )

    val state = _uiState.asStateFlow()

    /** One-time UI effects */
    val effects = MutableSharedFlow<UiEffect>()

    val effectFlow = effects.asSharedFlow()

    /** Backend Services */
    val store = VideoUploadApi()

    val sessionStore = ChatApi()



    fun updateState(newState: CustomerChatUiState) {
        _uiState.update { newState }
    }


    fun sendMessage(message: String) {
        viewModelScope.launch {
            CustomerChatMessageTask(this@CustomerChatViewModel, message)
        }
    }

    fun uploadImage(context: Context, uri: Uri) {
        viewModelScope.launch {
            CustomerChatMediaUploader(context,uri,this@CustomerChatViewModel)
        }
    }

    fun removeMessage(id: String) {
        val currentList = _uiState.value.chatList.toMutableList()
        currentList.removeIf { it.message?.msgId == id }
        _uiState.update { it.copy(chatList = currentList) }
    }
}
