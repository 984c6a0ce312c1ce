/*
 * Cancellation callback that releases a waiter's owner on the semaphore. Any kind other than 0
 * first writes that owner into the semaphore's owner field.
 */
package app.sync

import kotlin.jvm.internal.Lambda

class CancelHandler(private val semaphore: SemaphoreWaiter, private val waiter: WaitEntry, private val kind: Int):
    Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        if (kind == 0) {
            semaphore.release(waiter.owner)
        } else {
            // Record the waiter as owner before releasing it.
            SemaphoreWaiter.ownerField.set(semaphore, waiter.owner)
            semaphore.release(waiter.owner)
        }
    }
}
