package app.chat

import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import androidx.emoji2.emojipicker.EmojiViewItem

/** The chat's emoji picker: puts the picked emoji at the cursor of [inputView] and keeps the typed text in [text]. */
class EmojiPickedHandler(
    private val text: MutableState<*>,
    private val panelState: MutableState<*>,
    private val inputView: ChatInputEditText,
) : Consumer<EmojiViewItem> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: EmojiViewItem) {
        val start = inputView.selectionStart.coerceAtLeast(0)
        inputView.text.insert(start, item.emoji)
        (text as MutableState<String>).value = inputView.text.toString()
    }
}
