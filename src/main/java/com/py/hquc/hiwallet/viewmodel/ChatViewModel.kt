/*
 * Backs a chat screen. All screen data lives in _uiState, offered as uiState (the same mutable
 * flow) and as state (read-only), while effects carries one-off UiEvents. sendMessage runs
 * ChatTempMessageTask with this view model. uploadImage first saves the picked media through
 * DateUtils.saveMedia and then runs sendMediaMessageJob on the result. Both run in viewModelScope,
 * so they are cancelled when the view model is cleared. The four API objects are public, so tasks
 * handed this view model can reach them.
 */
package com.py.hquc.hiwallet.viewmodel

import app.state.copy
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
import com.py.hquc.hiwallet.model.ChatModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.events.types.UiEvent
import app.state.ChatUiState
import app.viewmodel.tasks.ChatTempMessageTask
import app.viewmodel.tasks.sendMediaMessageJob
import app.support.DateUtils

class ChatViewModel : ViewModel() {

    /** UI State */
    val _uiState = MutableStateFlow(
        ChatUiState(
            false, false, false, ChatBaseModel(), emptyList<Any>(), false, false, emptyList<Any>(), emptyList<Any>(),
            false, false, false, false, "", ErrorModel(), null, false, null, 0.0f, false, false
        )
    )
    /**
     * A getter that returns the same MutableStateFlow, so writes through uiState and through
     * _uiState land in one place.
     */
    val uiState get() = _uiState
    val state = _uiState.asStateFlow()

    /** One-off UI effects */
    val effects = MutableSharedFlow<UiEvent>()
    val effectFlow = effects.asSharedFlow()

    /** Backend service */
    val messageStore = VideoUploadApi()
    val imageStore = ChatRepository()
    val fileStore = WalletApi()
    val blockadeApi = BlockadeApi()

    fun updateState(newState: ChatUiState) {
        _uiState.update { newState }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
           ChatTempMessageTask(this@ChatViewModel, message)()
        }
    }


    fun uploadImage(context: Context, uri: Uri) {
        viewModelScope.launch {
            sendMediaMessageJob(DateUtils.saveMedia(context, uri, 1))
        }
    }

    fun removeMessage(id: String) {
        val currentList = _uiState.value.chatList.toMutableList()
        // Every entry is cast to ChatModel, so the list must hold only ChatModel items. Every
        // entry whose remark equals id is dropped; an id that matches none leaves the content
        // unchanged.
        currentList.removeIf { (it as ChatModel).remark == id }

        // The list was read before update, so this sets chatList to that earlier snapshot minus
        // the removed entries.
        _uiState.update { it.copy(chatList = currentList) }
    }
}
