package threads

import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/** Makes background-priority threads named [name] plus a running number from [count]. */
class ThreadFactory(private val name: String, private val count: AtomicLong) : java.util.concurrent.ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Executors.defaultThreadFactory().newThread {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }
        thread.name = name + count.getAndIncrement()
        return thread
    }
}
