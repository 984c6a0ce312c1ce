/*
 * Keyboard action callback that clears all focus, whichever IME action fired, so it can be passed
 * where a KeyboardActions lambda is expected.
 */
package app.ui.member

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * 处理键盘操作，清除焦点
 */
class ClearFocusActionHandler(
    private val focusManager: FocusManager,
    private val index: Int
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }

}
