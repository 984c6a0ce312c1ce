/*
 * Marks the recent list as changed, then rebuilds the picker items at once.
 */
package app.callbacks

internal suspend fun markDirtyCoroutine(listener: ComposeView2) {
    listener.dirty = true
    listener.refreshItems()
}
