package timing

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Runs a fetch that may hang (a system service, a device query) with a time limit. */
object TimeoutRunner {

    /** The value [block] gives within [timeoutMs] milliseconds, or the failure: its exception or the timeout. */
    fun <T> runWithTimeout(timeoutMs: Long, block: () -> T): Result<T> {
        val executor = Executors.newSingleThreadExecutor()
        return try {
            val future = executor.submit<T> { block() }
            runCatching { future.get(timeoutMs, TimeUnit.MILLISECONDS) }.onFailure { future.cancel(true) }
        } finally {
            executor.shutdown()
        }
    }
}
