/*
 * The returned lambda captures the given FocusManager and clears focus whenever that keyboard
 * action fires.
 */
package app.safety

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/** Keyboard action that clears the current focus. */
fun clearFocusOnDone(focusManager: FocusManager): KeyboardActionScope.() -> Unit {
    return { focusManager.clearFocus() }
}
