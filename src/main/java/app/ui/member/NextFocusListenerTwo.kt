/*
 * Keyboard-action handler identical to the others: it ignores its scope argument and advances
 * focus with FocusDirection.Next.
 */
package app.ui.member

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class NextFocusListenerTwo(private val focusManager: FocusManager):(KeyboardActionScope) ->Unit{
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
