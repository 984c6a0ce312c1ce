/*
 * Replays one of two row composables from loosely typed captured arguments, with kind chosen by
 * the caller. Nothing ties kind to the argument types, so the caller must pair them.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Recomposes a row composable with its captured arguments; [kind] selects the row. */
class SwitchingComposableLambda(
    private val firstArg: Any,
    private val secondArg: Any,
    private val color: Long,
    private val callback: Function<*>,
    private val changed: Int,
    private val defaultFlags: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // Kind 0 expects two Strings and a callback with no arguments; any other kind expects a
        // Modifier, a List and a callback taking an Int, and an argument of the wrong type fails
        // its cast.
        when (kind) {
            0 -> ArrowTextRow(
                firstArg as String,
                secondArg as String,
                color,
                callback as Function0<Unit>,
                composer, updateChangedFlags(changed or 1), defaultFlags
            )
            else -> spinnerRowV2(
                firstArg as Modifier,
                secondArg as List<*>,
                color,
                callback as Function1<Int, Unit>,
                composer, updateChangedFlags(changed or 1), defaultFlags
            )
        }
    }
}
