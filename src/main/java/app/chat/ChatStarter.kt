package app.chat

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.ChatHistoryLoader
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

class ChatStarter(private val cer: ChatViewModel) {

    fun start() {
        cer.viewModelScope.launch(block = ChatHistoryLoader(cer, 1, null))
        cer.viewModelScope.launch(block = ChatHistoryLoader(cer, 2, null))
    }
}
