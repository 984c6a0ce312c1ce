/*
 * Keeps baseV2TitleBar's text, font size, colour and click handler so composition can redraw the
 * bar later.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import common.baseV2TitleBar
import kotlin.jvm.internal.Lambda

/** Recomposes the title bar with its captured arguments. */
class TextWrapperLambda(
    private val text: String,
    private val fontSize: Long,
    private val textColor: Long,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // changed passes through updateChangedFlags with its lowest bit set, and flags goes
        // through as given.
        baseV2TitleBar(
            text, fontSize, textColor, onClick, composer, updateChangedFlags(changed or 1), flags
        )
    }
}
