/*
 * Builds an unfrozen NavResultFlag around a copy of the state's preferencesMap, so map changes
 * made by the action never reach the original state.
 */
package app.prefs

import java.util.Collections

// Runs the action on a mutable copy of the current entries and returns that copy
suspend fun snapshot(
    state: SearchVideosContinuation,
    action: suspend (NavResultFlag) -> Unit
): NavResultFlag {
    val inputs = (state as NavResultFlag).preferencesMap
    val copy = Collections.unmodifiableMap(inputs).toMutableMap()
    val activity = NavResultFlag(copy, false)
    action(activity)
    return activity
}
