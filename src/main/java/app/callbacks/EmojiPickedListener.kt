package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import androidx.emoji2.emojipicker.EmojiViewItem

/** Puts the emoji picked in the emoji picker into [state]. */
class EmojiPickedListener(private val state: MutableState<Any?>, private val kind: Int) : Consumer<EmojiViewItem> {
    override fun accept(value: EmojiViewItem) {
        state.value = value.emoji
    }
}
