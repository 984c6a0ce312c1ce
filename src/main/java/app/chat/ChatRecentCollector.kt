/*
 * Collects the chat view model's effect flow for as long as the calling coroutine runs, handing
 * each value to an EventCollector built with mode 1; collect suspends until the flow ends or the
 * caller is cancelled.
 */
package app.chat

import androidx.navigation.NavHostController
import app.events.EventCollector
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

class ChatRecentCollector(
    private val chatViewModel: ChatViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val navController: NavHostController
) {

    suspend fun collect() {
        chatViewModel.effectFlow.collect(EventCollector(savedStateViewModel, navController, 1))
    }
}
