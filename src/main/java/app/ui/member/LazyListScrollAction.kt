/*
 * Scrolls the lazy list held in the given AccountListState by a fixed distance whenever it is
 * invoked as a suspending function.
 */
package app.ui.member

import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope

/** 列表滚动指定距离 */
class LazyListScrollAction(private val holder: AccountListState, private val distance: Float) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) { holder.listState.scrollBy(distance) }
}
