package taskapi

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.ExecutionException

/** Completes [task] once [count] tasks have finished: with null if all succeeded, else failed or canceled (Tasks.whenAll). */
class CountDownListener(private val count: Int, private val task: Task) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    private val lock = Any()
    private var finished = 0
    private var failures = 0
    private var cancellations = 0
    private var failure: Exception? = null

    override fun onSuccess(result: Any?) = synchronized(lock) { finished++; check() }

    override fun onFailure(e: Exception) = synchronized(lock) { failures++; failure = e; check() }

    override fun onCanceled() = synchronized(lock) { cancellations++; check() }

    private fun check() {
        if (finished + failures + cancellations != count) return
        when {
            failure != null -> task.setException(
                ExecutionException("$failures out of $count underlying tasks failed", failure)
            )
            cancellations > 0 -> task.cancel()
            else -> task.setResult(null)
        }
    }
}
