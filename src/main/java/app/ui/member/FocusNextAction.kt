/*
 * Keyboard action that moves focus to the next focusable element, for use wherever a
 * KeyboardActionScope callback is expected.
 */
package app.ui.member

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNextAction(private val manager: FocusManager) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        manager.moveFocus(FocusDirection.Next)
    }
}
