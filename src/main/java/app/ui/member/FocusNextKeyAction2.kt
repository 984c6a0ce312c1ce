/*
 * Keyboard action with the same behaviour as FocusNextKeyAction: it ignores the scope and moves
 * focus to the next element.
 */
package app.ui.member

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNextKeyAction2(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope): Unit {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
