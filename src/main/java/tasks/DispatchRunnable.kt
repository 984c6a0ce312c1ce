package tasks

import taskapi.Task
import java.util.concurrent.Callable

/** Runs [callable] and completes [task] with its result or failure (Tasks.call's runnable); [kind] names the merged class's case. */
class DispatchRunnable(private val kind: Int, private val task: Task, private val callable: Callable<*>) : Runnable {
    override fun run() {
        try {
            task.setResult(callable.call())
        } catch (e: Exception) {
            task.setException(e)
        } catch (t: Throwable) {
            task.setException(RuntimeException(t))
        }
    }
}
