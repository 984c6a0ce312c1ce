/*
 * Suspending extension that calls execute() on a ComposeView2 receiver.
 */
package app.callbacks

suspend fun ComposeView2.runTask() {
    execute()
    return
}
