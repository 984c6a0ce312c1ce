/*
 * Moves focus to the next field when the keyboard's Next action fires. It behaves the same as
 * FocusNextKeyboardAction, and because it is a function value it can be given directly as a
 * keyboard action handler.
 */
package app.ui.member

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Family: InputBehavior
 * Role: Converts IME Next action into focus traversal.
 */
class FocusNextKeyboardActionB(
    /**
     * Role: Focus manager used to advance keyboard focus to next field on IME Next action.
     */
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    /**
     * The scope is ignored, and each call makes one FocusDirection.Next move.
     */
    override fun invoke(scope: KeyboardActionScope) {
        /**
         * Role: Moves focus to the next field.
         */
        focusManager.moveFocus(FocusDirection.Next)
    }
}
