/*
 * Launches two independent ChatHistoryLoader jobs in the chat view model's scope, passing 1 and 2,
 * so neither waits for the other.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.ChatHistoryLoader
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

class ChatStarter(private val cer: ChatViewModel) {

    fun start() {
        cer.viewModelScope.launch { ChatHistoryLoader.execute(cer, 1) }
        cer.viewModelScope.launch { ChatHistoryLoader.execute(cer, 2) }
    }
}
