/*
 * Backs the customer-service chat. _uiState holds the conversation and case data, uiState is the
 * same mutable flow and state is its read-only view, while effects carries one-off events.
 * sendMessage first adds a temporary message synchronously through AddTempChatMessage, which
 * returns an id. Only then does it launch customerChatSendContinuation with that id. uploadImage
 * hands the picked Uri to CustomerChatMediaUploader, and removeMessage drops entries by remark.
 */
package com.py.hquc.hiwallet.viewmodel

import app.state.copy
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ChatApi
import app.api.VideoUploadApi
import com.py.hquc.hiwallet.model.CustomerServiceModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.ChatModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.events.types.UiEvent
import app.state.CustomerChatUiState
import app.viewmodel.tasks.CustomerChatMediaUploader
import app.viewmodel.tasks.AddTempChatMessage
import app.viewmodel.tasks.customerChatSendContinuation

class CustomerChatViewModel : ViewModel() {

    /** UI State */
    val _uiState = MutableStateFlow(
        CustomerChatUiState(
            false, false, false, ErrorModel(), emptyList<Any>(), emptyList<Any>(), false, "", CustomerServiceModel(),
            null, false, null, 0, "", false, false, false, 0.0f, 0, false
        )
    )

    val uiState get() = _uiState
    val state = _uiState.asStateFlow()

    /** One-time UI effects */
    val effects = MutableSharedFlow<UiEvent>()

    val effectFlow = effects.asSharedFlow()

    /** Backend Services */
    val messageStore = VideoUploadApi()

    val sessionStore = ChatApi()



    fun updateState(newState: CustomerChatUiState) {
        _uiState.update { newState }
    }


    fun sendMessage(message: String) {
        // Blank text, including whitespace only, returns before any temporary message is added, so
        // nothing appears in the list.
        if (message.isBlank()) return
        // This runs on the caller's thread before the launch, so the temporary message is in state
        // at once. The case id is read from the state as it is at this moment.
        val tempId = AddTempChatMessage(this, message, _uiState.value.caseId)()
        viewModelScope.launch {
            // The coroutine gets the same text and the id of the temporary entry, so both steps
            // refer to one message.
            customerChatSendContinuation(this@CustomerChatViewModel, message, tempId)
        }
    }

    fun uploadImage(context: Context, uri: Uri) {
        viewModelScope.launch {
            CustomerChatMediaUploader(context, uri, this@CustomerChatViewModel).upload()
        }
    }

    fun removeMessage(id: String) {
        // chatList may be null; a null list counts as empty, so removeMessage then writes an empty
        // list.
        val currentList = (_uiState.value.chatList ?: emptyList<Any?>()).toMutableList()
        // Each entry is cast to ChatModel, so an item of another type would throw
        // ClassCastException.
        currentList.removeIf { (it as ChatModel).remark == id }
        _uiState.update { it.copy(chatList = currentList) }
    }
}
