/*
 * Holds BasicWebView's arguments so the composition can call it again later with the same values.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Recomposes the basic web view with its captured arguments. */
class ModifierWrapperLambda(
    private val modifier: Modifier,
    private val contentModifier: Modifier,
    private val label: String,
    private val enabled: Boolean,
    private val changed: Int,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // Every captured value is forwarded unchanged except changed, which passes through
        // updateChangedFlags with its lowest bit set.
        BasicWebView(
            modifier, contentModifier, label, enabled, composer, updateChangedFlags(changed or 1), flags
        )
    }
}
