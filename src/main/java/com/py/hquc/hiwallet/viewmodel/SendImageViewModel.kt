package com.py.hquc.hiwallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ChatApi
import app.api.ChatRepository
import app.events.types.UiEvent
import app.state.SendImageUiState
import app.viewmodel.tasks.sendImage
import app.viewmodel.tasks.sendImageMessage
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The send_image screen: shows the uploaded image of [SendImageUiState.request] and sends it into its chat. */
class SendImageViewModel : ViewModel() {

    val mutableState = MutableStateFlow(SendImageUiState(ErrorModel(), false, SendMessageRequest()))

    val uiState get() = mutableState

    /** One-off events: [app.events.types.SendImageSuccessEvent] once the image is sent. */
    val effectFlow = MutableSharedFlow<UiEvent>()

    val effects get() = effectFlow

    /** The contact chat (api/chat/sendMessage). */
    val imageRepository = ChatRepository()

    /** The customer-service chat (api/customer/sendMessage). */
    val chatRepository = ChatApi()

    fun updateState(newState: SendImageUiState) {
        mutableState.update { newState }
    }

    fun sendImage(state: SendImageUiState) {
        viewModelScope.launch {
            if (state.request.isCustomer) sendImageMessage() else sendImage()
        }
    }
}
