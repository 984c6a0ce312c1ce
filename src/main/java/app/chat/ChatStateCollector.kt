/*
 * Collects the chat view model's effect flow, giving each effect to a PendingOrderCollectorAction
 * built from 2, the Compose state and the saved-state view model; collectEffects suspends until
 * the flow ends or is cancelled.
 */
package app.chat

import androidx.compose.runtime.State
import app.effects.PendingOrderCollectorAction
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

class ChatStateCollector(
    state: State<*>,
    chatViewModel: ChatViewModel,
    savedStateViewModel: SavedStateViewModel) {

    private val state = state
    private val chatViewModel = chatViewModel
    private val savedStateViewModel = savedStateViewModel;

    suspend fun collectEffects() {
        chatViewModel.effectFlow.collect(PendingOrderCollectorAction(2, state, savedStateViewModel))
    }
}
