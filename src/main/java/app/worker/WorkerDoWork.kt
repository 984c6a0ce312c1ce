/*
 * Builds a coroutine block that runs the worker's work and completes its future with either the
 * result or any thrown Throwable.
 */
package app.worker

import androidx.work.CoroutineWorker

import kotlinx.coroutines.CoroutineScope

/** Runs the work of [worker] and reports the result, or the failure, to its future. */
fun doWorkTask(worker: CoroutineWorker): suspend CoroutineScope.() -> Unit = {
    try {
        val result = worker.doWork()
        worker.future.set(result)
    } catch (e: Throwable) {
        worker.future.setException(e)
    }
}
