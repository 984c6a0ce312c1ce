/*
 * Applies the suspending action to the state, sets frozen on the NavResultFlag it returns, and
 * returns that object.
 */
package app.prefs

suspend fun markReady(
    id: SearchVideosContinuation,
    action: suspend (SearchVideosContinuation) -> SearchVideosContinuation
): SearchVideosContinuation {
    val active = action(id)
    // The result is always the mutable implementation; mark it as frozen
    (active as NavResultFlag).frozen.set(true)
    return active
}
