package taskapi

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.CountDownLatch

/**
 * Two listeners the release build merged into one class: without arguments it opens [latch] when the task it
 * listens to finishes (Tasks.await); with tasks it is the continuation that lists their results (Tasks.whenAllSuccess).
 */
class BlockingListener(private val tasks: Collection<TaskListenerSource?>?, private val kind: Int) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, TaskContinuation {
    val latch = CountDownLatch(1)

    constructor() : this(null, 0)

    override fun onSuccess(result: Any?) = latch.countDown()

    override fun onFailure(e: Exception) = latch.countDown()

    override fun onCanceled() = latch.countDown()

    override fun then(task: Task): Any? = tasks.orEmpty().map { (it as Task).result() }
}
