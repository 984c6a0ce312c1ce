package taskapi

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The executors that task listeners run on (Play services TaskExecutors / TaskExecutors.MAIN_THREAD). */
object TaskExecutors {
    /** Runs the listener at once on the thread that completes the task. */
    @JvmField
    val immediate: Executor = Executor { it.run() }

    /** Runs the listener on the main thread. */
    @JvmField
    val background: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
