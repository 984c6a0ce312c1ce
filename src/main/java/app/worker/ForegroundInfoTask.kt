package app.worker

import androidx.work.CoroutineWorker

import kotlinx.coroutines.CoroutineScope

/** Completes [jobFuture] with the foreground info of [worker]. */
fun foregroundInfoTask(
    jobFuture: JobFuture,
    worker: CoroutineWorker
): suspend CoroutineScope.() -> Unit = {
    jobFuture.future.set(worker.getForegroundInfo())
}
