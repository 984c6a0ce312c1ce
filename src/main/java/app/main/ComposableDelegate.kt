/*
 * Wraps four screen composables behind one function that takes a Composer, so composition can call
 * back into the chosen screen with the captured flags; kind is fixed at construction.
 */
package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import common.RootNavHost
import common.SetUpNavGraph
import kotlin.jvm.internal.Lambda
import media.ErrorItem
import app.ui.item.MediaScrollableItem

/** Recomposes one of several screen composables, selected by [kind]. */
class ComposableDelegate(
    private val flags: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // Kinds 0 to 2 map to fixed screens, and every other value, negatives included, falls
        // through to the media scrollable item.
        when (kind) {
            0 -> SetUpNavGraph(composer, updateChangedFlags(flags or 1))
            1 -> RootNavHost(composer, updateChangedFlags(flags or 1))
            2 -> ErrorItem(composer, updateChangedFlags(flags or 1))
            else -> MediaScrollableItem(composer, updateChangedFlags(flags or 1))
        }
    }
}
