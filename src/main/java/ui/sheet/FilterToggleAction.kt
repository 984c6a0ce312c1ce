/*
 * A callback that overwrites the shared state as dictated by the action code fixed at
 * construction.
 */
package ui.sheet

import androidx.compose.runtime.MutableState

class FilterToggleAction(
    private val state: MutableState<Any?>,
    private val action: Int
) : () -> Unit {
    // Action 0 resets a (flag, index) pair; the toggle actions flip a Boolean flag; the rest clear it.
    override fun invoke() {
        when (action) {
            0 -> state.value = Pair(false, 0)
            // Precondition: state must hold a Boolean here, or the cast throws.
            1, 3, 5, 6, 8, 10 -> state.value = !(state.value as Boolean)
            else -> state.value = false
        }
    }
}
