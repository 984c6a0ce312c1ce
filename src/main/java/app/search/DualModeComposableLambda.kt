/*
 * Defers a call to one of two composables until composition and keeps all their arguments
 * captured. The two public constructors only reorder their parameters and fix kind, so kind always
 * matches the type stored in label.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Recomposes one of two composables with its captured arguments; each constructor
 * selects its target.
 */
class DualModeComposableLambda private constructor(
    private val kind: Int,
    private val text: String,
    private val size: Long,
    private val color: Long,
    private val align: Int,
    private val onClick: () -> Unit,
    private val label: Any?,
    private val changed: Int,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Selects kind 0 and stores a String label; in this parameter order align comes before color,
     * unlike the other constructor.
     */
    constructor(
        text: String,
        size: Long,
        align: Int,
        label: String,
        color: Long,
        onClick: () -> Unit,
        changed: Int,
        flags: Int
    ) : this(0, text, size, color, align, onClick, label, changed, flags)

    /**
     * Selects kind 1 and stores a function as label; color comes before align, the same order as
     * the primary constructor.
     */
    constructor(
        text: String,
        size: Long,
        color: Long,
        align: Int,
        onClick: () -> Unit,
        label: () -> Unit,
        changed: Int,
        flags: Int
    ) : this(1, text, size, color, align, onClick, label, changed, flags)

    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            // label is cast back to the type its constructor stored, which holds because the
            // primary constructor is private; both targets get changed with its lowest bit set,
            // and flags as given.
            0 -> CommonArrowWithTextRow(
                text, size, align, label as String, color, onClick,
                composer, updateChangedFlags(changed or 1), flags
            )
            else -> TextButtonContent(
                text, size, color, align, onClick, label as Function0<Unit>,
                composer, updateChangedFlags(changed or 1), flags
            )
        }
    }
}
