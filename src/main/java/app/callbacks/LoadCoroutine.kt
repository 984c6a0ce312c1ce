/*
 * Suspending entry point that rebuilds the picker items; the scroll listener launches it.
 */
package app.callbacks

internal suspend fun loadCoroutine(listener: ComposeView2) {
    listener.refreshItems()
}
