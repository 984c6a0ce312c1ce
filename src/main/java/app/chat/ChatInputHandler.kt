/*
 * Turns an incoming string into a photo preview: the handler is a (String) -> Unit callback, and
 * each call writes the string as photoUrl with showPhoto set to true.
 */
package app.chat

import app.state.copy
import androidx.compose.runtime.State
import app.state.ChatUiState
import com.py.hquc.hiwallet.viewmodel.ChatViewModel

class ChatInputHandler(
    private val chatViewModel: ChatViewModel,
    private val stateHolder: State<ChatUiState>,
    private val type: Int
) : (String) -> Unit {

    override fun invoke(message: String) {

        when (type) {

            0 -> {
                // The copy is taken from stateHolder.value at call time, so all other fields keep
                // their latest values; every type value gives this same update.
                chatViewModel.updateState(
                    stateHolder.value
                        .copy(showPhoto = true, photoUrl = message)
                )
            }

            else -> {
                chatViewModel.updateState(
                    stateHolder.value
                        .copy(showPhoto = true, photoUrl = message)
                )
            }
        }
    }
}
