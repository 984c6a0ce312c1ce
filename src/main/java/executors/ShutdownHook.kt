package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/** At process exit, shuts [service] down, waiting a little for its tasks before stopping them. */
class ShutdownHook(private val name: String, private val service: ExecutorService, private val timeUnit: TimeUnit) : Runnable {
    override fun run() {
        try {
            service.shutdown()
            if (!service.awaitTermination(2L, timeUnit)) {
                service.shutdownNow()
            }
        } catch (e: InterruptedException) {
            service.shutdownNow()
        }
    }
}
