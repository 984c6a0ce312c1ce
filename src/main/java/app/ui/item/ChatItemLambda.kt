// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.item

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.py.hquc.hiwallet.model.ChatModel

/**
 * Wraps a ChatModel as a Composer callback that renders it with ChatOtherItem when mode is 0, or
 * with DataStoreHolder.item for any other mode.
 */
class ChatItemLambda(
    private val model: ChatModel,
    private val changedFlags: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is not read, and the flags come from the value captured at
     * construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // Bit 0 is set on the stored flags before updateChangedFlags gets them, the same in
            // both branches.
            0 -> ChatOtherItem(model, composer, updateChangedFlags(changedFlags or 1))
            else -> DataStoreHolder.item(model, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
