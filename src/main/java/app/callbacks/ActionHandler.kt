/*
 * Packs several unrelated callbacks into one two-argument function object. The kind fixed at
 * construction picks the branch that invoke runs, and target is cast to whatever that branch
 * needs. Kind 0 records an emoji pick. Kinds 1 to 3 launch order submissions in a view model's
 * scope, and kind 4 applies a pointer drag to an offset state. Any other kind checks one coroutine
 * context element against a stored context. A target of the wrong type for its kind fails with
 * ClassCastException on the first call.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import app.rules.FloatRounding
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import app.viewmodel.tasks.BuyCurrencySubmitJob
import app.viewmodel.tasks.OrderSubmitter
import app.viewmodel.tasks.SellCurrencySubmitJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal class ActionHandler(val kind: Int, val target: Any) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Kind 1 routes to the buy view model and every other kind, in practice 2, to the sell one.
     * The job is launched fire-and-forget in the view model's scope, so this returns before
     * submission finishes.
     */
    fun submitOrder(order: TradeOrderModel, pwd: String) {
        when (kind) {
            1 -> (target as BuyCurrencyViewModel).viewModelScope.launch(block = BuyCurrencySubmitJob(pwd, target, false, order))
            else -> (target as SellCurrencyViewModel).viewModelScope.launch(block = SellCurrencySubmitJob(pwd, target, false, order))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val emoji = p2 as DataStoreHolder
                val outer = target as ComposeView2
                outer.onEmojiClick?.invoke(emoji)
                // Move the picked emoji to the front of the recent list and persist it
                val prefs = outer.preferences as RecentEmojiStore
                // Removing before inserting keeps a re-picked emoji from appearing twice. commit
                // writes synchronously, so the stored comma-joined string matches the list before
                // dirty is set.
                prefs.recentEmoji.remove(emoji.emoji)
                prefs.recentEmoji.add(0, emoji.emoji)
                prefs.sharedPreferences.edit().putString("pref_key_recent_emoji", prefs.recentEmoji.joinToString(",")).commit()
                // dirty tells EmojiScrollListener to reload the picker once the first visible item
                // lies outside the recent group.
                outer.dirty = true
                return Unit
            }
            // Kinds 1 and 2 share this path, and submitOrder decides buy or sell from kind alone.
            1 -> {
                val order = p1 as TradeOrderModel
                submitOrder(order, p2 as String)
                return Unit
            }
            2 -> {
                val order = p1 as TradeOrderModel
                submitOrder(order, p2 as String)
                return Unit
            }
            3 -> {
                val order = p1 as SubOrderModel
                val pwd = p2 as String
                (target as OrderViewModel).viewModelScope.launch(block = OrderSubmitter(pwd, target, false, order))
                return Unit
            }
            4 -> {
                val change = p1 as PointerInputChange
                val drag = p2 as Offset
                // Consuming the change keeps other pointer handlers from acting on the same drag.
                change.consume()
                val state = target as MutableState<IntOffset>
                val offset = state.value
                val rounded = IntOffset(FloatRounding.roundToInt(drag.x), FloatRounding.roundToInt(drag.y))
                // Only the x sum is precomputed: with offset (10, -5) and rounded drag (4, -1),
                // total is 14, and the helper receives the rounded drag, -5 and 14.
                val total = offset.x + rounded.x
                val clamped: IntOffset = androidx.compose.foundation.b_2.f(rounded, offset.y, total)
                // A non-negative y is pinned to 0, so the stored y is never positive; clamped (14,
                // 3) is stored as (14, 0).
                state.value = if (clamped.y >= 0) IntOffset(clamped.x, 0) else clamped
                return Unit
            }
            else -> {
                // Counts matching context elements and rejects emissions from a foreign coroutine
                val acc = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val existing = (target as ContextMap).collectContext[key]
                // The (acc, element) shape matches CoroutineContext.fold. For a Job, the emitting
                // job's parents are walked up to the stored job or to the first job that is not a
                // SafeCollectorJob, and stopping anywhere but the stored job throws.
                if (key == Job) {
                    val expected = existing as Job?
                    var parent: Job? = element as Job
                    var result: Job? = null
                    while (parent != null) {
                        if (parent == expected || parent !is SafeCollectorJob) { result = parent; break }
                        parent = (parent as Job).parent
                    }
                    if (result != expected) error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $result, expected child of $expected.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    // A null stored job leaves the count unchanged.
                    return if (expected == null) acc else acc + 1
                }
                // A mismatched element returns Int.MIN_VALUE, which keeps any later folded total
                // negative and so far below a real element count.
                return if (element !== existing) Int.MIN_VALUE else acc + 1
            }
        }
    }
}
