package taskapi

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * A task whose outcome is set once (setResult / setException) and reported to its listeners on their executors:
 * the Play services Tasks task (com.google.android.gms.tasks) that the release build merged in under a minified name.
 */
class Task : TaskListenerSource() {
    private val lock = Any()
    private var complete = false
    private var value: Any? = null
    private var error: Exception? = null
    var canceled = false
        private set
    private val listeners = ArrayList<Pair<Executor, Runnable>>()

    fun isComplete(): Boolean = synchronized(lock) { complete }

    fun isSuccessful(): Boolean = synchronized(lock) { complete && !canceled && error == null }

    fun result(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        if (canceled) throw CancellationException("Task is already canceled.")
        error?.let { throw RuntimeException(it) }
        value
    }

    fun exception(): Exception? = synchronized(lock) { error }

    fun setResult(result: Any?) = finish { value = result }

    fun setException(e: Exception) = finish { error = e }

    fun cancel() = finish { canceled = true }

    private fun finish(outcome: () -> Unit) {
        val pending = synchronized(lock) {
            check(!complete) { "Task is already complete" }
            outcome()
            complete = true
            ArrayList(listeners).also { listeners.clear() }
        }
        pending.forEach { (executor, runnable) -> executor.execute(runnable) }
    }

    private fun listen(executor: Executor, runnable: Runnable): Task {
        val now = synchronized(lock) {
            if (!complete) listeners.add(executor to runnable)
            complete
        }
        if (now) executor.execute(runnable)
        return this
    }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<Any?>): Task =
        listen(executor) { if (isSuccessful()) listener.onSuccess(synchronized(lock) { value }) }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task =
        listen(executor) { exception()?.let { if (!canceled) listener.onFailure(it) } }

    override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): Task =
        listen(executor) { if (canceled) listener.onCanceled() }

    /** A task with [continuation]'s result on this task, run on [executor] once this one completes. */
    fun continueWith(executor: Executor, continuation: TaskContinuation): Task {
        val next = Task()
        listen(executor) {
            try {
                next.setResult(continuation.then(this))
            } catch (e: Exception) {
                if (e is CancellationException) next.cancel() else next.setException(e)
            }
        }
        return next
    }
}

/** What a task offers to be waited on: success, failure and cancel listeners. */
abstract class TaskListenerSource {
    abstract fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<Any?>): TaskListenerSource
    abstract fun addOnFailureListener(executor: Executor, listener: OnFailureListener): TaskListenerSource
    abstract fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): TaskListenerSource
}

/** What follows a task: the next task's result, computed from the finished one. */
fun interface TaskContinuation {
    fun then(task: Task): Any?
}
