/*
 * A keyboard-action callback that moves input focus to the next focusable element and ignores the
 * action scope it receives.
 */
package app.ui.member

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class MoveFocusOnKeyboardAction(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        this.focusManager.moveFocus(FocusDirection.Next)
    }
}
