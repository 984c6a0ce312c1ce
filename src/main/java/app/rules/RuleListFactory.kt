/*
 * Shared helpers for a task API, Compose dialogs and modifiers, list and binary-search utilities,
 * stream copying and lenient string formatting. Task helpers build on forResult and failedTask for
 * tasks that are already complete. whenAll attaches one counting listener to every input task, and
 * the await functions block a background thread on a BlockingListener latch before reading the
 * outcome through getTaskResult. The binary searches share checkRangeBounds, getBytes drives
 * copyStream, and the dialog overloads funnel every named dismiss handler into a single Dialog
 * call.
 */
package app.rules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.core.Unwrapper
import builders.ListBuilder
import collections.ArrayAsCollection
import coroutines.CombineFunction
import app.ui.dialog.DialogContentLambda
import executors.ShutdownHook
import modifiers.ClickableInspectableInfo
import modifiers.ClickableModifierInfo
import modifiers.ColoredShadowModifier
import modifiers.DashedBorderModifier
import taskapi.BlockingListener
import taskapi.CountDownListener
import taskapi.Task
import taskapi.TaskExecutors
import taskapi.TaskListenerSource
import tasks.DispatchRunnable
import threads.ThreadFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@JvmField
var strings: Array<String>? = null

/**
 * Returns Nothing, so callers can place it in expression position, such as the right side of an
 * elvis.
 */
fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * A null or empty list yields an already-successful task with a null result, not an empty list as
 * whenAllArray gives.
 */
fun whenAll(tasks: List<TaskListenerSource?>?): Task {
    if (tasks == null || tasks.isEmpty()) {
        return forResult(null)
    } else {
        val i = tasks.size
        val iterator = tasks.iterator()
        // All elements are checked before any listener is attached, so a null anywhere throws
        // without leaving listeners on earlier tasks.
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException("null tasks are not accepted")
            }
        }
        val task = Task()
        // One CountDownListener, sized to the task count, is shared by every input and is told
        // about each success, failure or cancellation.
        val countDownListener = CountDownListener(i, task)
        val iterator2 = tasks.iterator()
        while (iterator2.hasNext()) {
            val taskListenerSource = iterator2.next()!!
            val taskExecutors = TaskExecutors.immediate
            taskListenerSource.addOnSuccessListener(taskExecutors, countDownListener)
            taskListenerSource.addOnFailureListener(taskExecutors, countDownListener)
            taskListenerSource.addOnCanceledListener(taskExecutors, countDownListener)
        }
        return task
    }
}

/**
 * With no arguments, it returns a finished task holding an empty list; otherwise the combined
 * whenAll task is continued on the background executor.
 */
fun whenAllArray(vararg tasks: TaskListenerSource?): Task {
    if (tasks.size == 0) {
        return forResult(Collections.emptyList<Any?>())
    }
    val collection = tasks.asList()
    val taskExecutors = TaskExecutors.background
    return if (!collection.isEmpty()) {
        whenAll(collection).continueWith(taskExecutors, BlockingListener(collection, 1))
    } else {
        forResult(Collections.emptyList<Any?>())
    }
}

/**
 * A task counts as successful only if it did not fail or get canceled, so cancellation is tested
 * before falling through to the stored exception.
 */
@Throws(ExecutionException::class)
fun getTaskResult(task: Task): Any? {
    if (task.isSuccessful()) {
        return task.result()
    } else if (task.canceled) {
        throw CancellationException("Task is already canceled")
    } else {
        throw ExecutionException(task.exception())
    }
}

/**
 * Treats keys and values as parallel arrays and returns the value at the first matching index;
 * only the first min(keys.size, values.size) pairs are searched. For example, keys ["a", null]
 * with values ["1"] give null for key null, because index 1 is never reached.
 */
fun valueForKey(key: String?, keys: Array<String?>, values: Array<String?>): String? {
    val min = Math.min(keys.size, values.size)
    for (i in 0 until min) {
        val candidate = keys[i]
        if (key == null && candidate == null || key != null && key == candidate) {
            return values[i]
        }
    }
    return null
}

@Composable
fun LoadingDialog(onDismiss: () -> Unit) {
    // remember keyed on onDismiss keeps the same wrapper across recompositions until the handler
    // changes; back press and outside taps cannot dismiss the dialog.
    Dialog(
        onDismissRequest = remember(onDismiss) { { onDismiss() } },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        content = DialogContentLambda.loadingContent
    )
}

/** [LoadingDialog] as its other callers name the dismiss handler: onDismissRequest, onCancelListener, onCancel, loadingOff or action. */
@Composable
fun LoadingDialog(
    onDismissRequest: (() -> Unit)? = null,
    onCancelListener: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    loadingOff: (() -> Unit)? = null,
    action: (() -> Unit)? = null
) {
    // Calls each non-null handler in parameter order, so several can run on one dismiss.
    LoadingDialog(onDismiss = { onDismissRequest?.invoke(); onCancelListener?.invoke(); onCancel?.invoke(); loadingOff?.invoke(); action?.invoke() })
}

@Composable
fun MatchLoadingDialog(onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = remember(onDismiss) { { onDismiss() } },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        content = DialogContentLambda.matchLoadingContent
    )
}

/** [MatchLoadingDialog] as the quick trade pages name the dismiss handler: loadingOff or action. */
@Composable
fun MatchLoadingDialog(loadingOff: (() -> Unit)? = null, action: (() -> Unit)? = null) {
    MatchLoadingDialog(onDismiss = { loadingOff?.invoke(); action?.invoke() })
}

/**
 * An empty vararg gives a fresh empty ArrayList; otherwise the ArrayList constructor copies the
 * elements, so later changes to the list don't touch the vararg array.
 */
fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
    return if (elements.size == 0) {
        ArrayList()
    } else {
        ArrayList(ArrayAsCollection(elements, true))
    }
}

@Throws(InterruptedException::class, ExecutionException::class)
fun awaitTaskResult(task: Task): Any? {
    // Both main-thread checks run first, even for an already-complete task, so a call from the
    // main thread fails fast instead of blocking it.
    Unwrapper.checkNotMainThread("Must not be called on the main application thread")
    Unwrapper.checkNotMainThreadLooper()
    if (task.isComplete()) {
        return getTaskResult(task)
    } else {
        // The BlockingListener is registered for all three outcomes on the immediate executor, so
        // its latch is released whichever way the task ends.
        val taskExecutors: BlockingListener = BlockingListener()
        val taskExecutors2 = TaskExecutors.immediate
        task.addOnSuccessListener(taskExecutors2, taskExecutors)
        task.addOnFailureListener(taskExecutors2, taskExecutors)
        task.addOnCanceledListener(taskExecutors2, taskExecutors)
        taskExecutors.latch.await()
        return getTaskResult(task)
    }
}

@Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
fun awaitTaskResultTimeout(task: Task?, time: Long, timeUnit: TimeUnit?): Any? {
    Unwrapper.checkNotMainThread("Must not be called on the main application thread")
    Unwrapper.checkNotMainThreadLooper()
    if (task == null) {
        throw NullPointerException("Task must not be null")
    }
    if (timeUnit == null) {
        throw NullPointerException("TimeUnit must not be null")
    }
    if (task.isComplete()) {
        return getTaskResult(task)
    } else {
        val taskExecutors = BlockingListener()
        val taskExecutors2 = TaskExecutors.immediate
        task.addOnSuccessListener(taskExecutors2, taskExecutors)
        task.addOnFailureListener(taskExecutors2, taskExecutors)
        task.addOnCanceledListener(taskExecutors2, taskExecutors)
        // await returns false when the time runs out before the latch opens, and that case becomes
        // a TimeoutException.
        if (taskExecutors.latch.await(time, timeUnit)) {
            return getTaskResult(task)
        } else {
            throw TimeoutException("Timed out waiting for Task")
        }
    }
}

/**
 * The selector compares an element with the target: negative means the element is too small,
 * positive too large, and zero is a match. A miss returns -(insertionPoint + 1), so with insertion
 * point 0 the result is -1 and never collides with a found index.
 */
fun <T> binarySearchBy(fromIndex: Int, toIndex: Int, list: List<T>, selector: (T) -> Int): Int {
    checkRangeBounds(list.size, fromIndex, toIndex)
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        // ushr(1) treats the sum as unsigned, so the midpoint stays correct even if low + high
        // overflows Int.
        val mid = (low + high).ushr(1)
        val comparison = selector(list[mid])
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison <= 0) {
            return mid
        } else {
            high = mid - 1
        }
    }
    return -(low + 1)
}

fun <T : Comparable<T>> List<T?>.binarySearch(key: T?): Int {
    checkRangeBounds(this.size, 0, this.size)
    var low = 0
    var high = this.size - 1
    while (low <= high) {
        val mid = (low + high).ushr(1)
        // compareValues orders null before any non-null value, so null elements must sit at the
        // front of the list.
        val midVal = compareValues(get(mid), key)
        if (midVal < 0) low = mid + 1
        else if (midVal > 0) high = mid - 1
        else return mid // key found
    }
    return -(low + 1) // key not found
}

/**
 * A builder with a non-null backing is rejected; otherwise it is trimmed, frozen read-only and, if
 * empty, swapped for the shared EMPTY instance.
 */
fun ListBuilder.build(): ListBuilder {
    return if (this.backing != null) {
        throw IllegalStateException()
    } else {
        this.trimToSize()
        this.isReadOnly = true
        if (this.length <= 0) ListBuilder.EMPTY
        else this
    }
}

/**
 * Core and maximum size 1 with an unbounded queue run tasks one at a time in submission order.
 * Because the queue never fills, DiscardPolicy silently drops only the tasks rejected once the
 * executor is shut down.
 */
fun newNamedSingleThreadExecutor(name: String): ExecutorService {
    val atomicLong = AtomicLong(1L)
    val threadFactory: ThreadFactory = ThreadFactory(name, atomicLong)
    val discardPolicy: RejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy()
    // The unconfigurable wrapper keeps callers from casting back to ThreadPoolExecutor and
    // changing the pool size.
    val unconfigurableExecutorService = Executors.unconfigurableExecutorService(
        ThreadPoolExecutor(
            1,
            1,
            0L.toLong(),
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            threadFactory,
            discardPolicy
        )
    )
    val crashlyticsShutdownHookThread: Thread = Thread(
        ShutdownHook(name, unconfigurableExecutorService, TimeUnit.SECONDS),
        "Crashlytics Shutdown Hook for $name"
    )
    // The JVM runs this thread when it shuts down, passing ShutdownHook the executor and a seconds
    // time unit.
    Runtime.getRuntime().addShutdownHook(crashlyticsShutdownHookThread)
    return unconfigurableExecutorService
}

fun submitCallable(executor: Executor?, callable: Callable<*>): Task {
    if (executor == null) {
        throw NullPointerException("Executor must not be null")
    }
    val task = Task()
    // The same task is given to the dispatched runnable and returned to the caller, so the caller
    // observes the callable's outcome through it.
    executor.execute(DispatchRunnable(8, task, callable))
    return task
}

fun checkProvidesNonNull(instance: Any?) {
    if (instance == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * defaultsMask works as a bitmask: bit 1 forces enabled to true, and a clear bit 8 turns the
 * indication off. Mask 9 gives enabled true with the indication on; mask 0 keeps the passed
 * enabled with the indication off.
 */
fun Modifier.clickableSingle(
    enabled: Boolean,
    onClick: () -> Unit,
    defaultsMask: Int
): Modifier {
    var isEnabled = enabled
    var showIndication = true
    // defaultsMask flags the parameters that were left at their default values
    if ((defaultsMask and 1) != 0) {
        isEnabled = true
    }
    if ((defaultsMask and 8) == 0) {
        showIndication = false
    }
    return this.composed(
        inspectorInfo = if (isDebugInspectorInfoEnabled) {
            ClickableInspectableInfo(null, null, onClick, isEnabled, showIndication)
        } else {
            NoInspectorInfo
        },
        factory = ClickableModifierInfo(null, null, onClick, showIndication, isEnabled)
    )
}

@Throws(IOException::class)
fun InputStream.copyStream(out: OutputStream): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var bytes = read(buffer)
    // Copies until read reports end of stream with -1; a zero-byte read just loops. Neither stream
    // is closed.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun Modifier.dashedBorder(
    strokeWidth: Dp,
    color: Color,
    cornerRadiusDp: Dp
): Modifier = composed(
    factory = DashedBorderModifier(strokeWidth, cornerRadiusDp, color)
)

fun Modifier.drawColoredShadow(
    color: Color,
    offsetX: Dp,
    borderRadius: Dp,
    offsetY: Dp
): Modifier {
    val shadowRadius = 0.dp
    // The shadow radius is fixed at zero and the alpha at 0.4f; only color, corner radius and
    // offsets come from the caller.
    return drawBehind(ColoredShadowModifier(color, 0.4f, borderRadius, shadowRadius, offsetY, offsetX))
}

fun failedTask(e: Exception): Task {
    val task: Task = Task()
    task.setException(e)
    return task
}

fun forResult(obj: Any?): Task {
    val task: Task = Task()
    task.setResult(obj)
    return task
}

fun <T> List<T>.lastIndex(): Int {
    return this.size - 1
}

/**
 * Lenient formatting: each %s is replaced in order by the next argument's string form, and nulls
 * print as "null". For example, "a %s b".format(1, 2) gives "a 1 b [2]", while "%s %s".format(1)
 * gives "1 %s".
 */
fun String.format(vararg args: Any?): String {
    val templateChars = "%s"
    @Suppress("UNCHECKED_CAST")
    val copyArgs = args as Array<Any?>
    val template = this
    for (i in 0 until copyArgs.size) {
        val arg = copyArgs[i]
        // A failing toString does not propagate: it is logged at WARNING and replaced by text
        // naming the class, identity hash and exception type. The converted strings are written
        // back into the args array.
        copyArgs[i] = if (arg == null) "null" else try {
            arg.toString()
        } catch (e1: Exception) {
            val originalToString = arg.javaClass.name +
                    "@" + Integer.toHexString(System.identityHashCode(arg))
            Logger.getLogger("com.google.common.base.Strings")
                .log(Level.WARNING, "Exception during lenientFormat for $originalToString", e1)
            "<" + originalToString + " threw " + e1::class.java.name + ">"
        }
    }

    // The capacity guesses 16 characters per argument; the builder still grows if the guess is
    // short.
    val builder: StringBuilder = StringBuilder(template.length + (copyArgs.size * 16))
    var templateStart = 0
    var i = 0
    while (i < copyArgs.size) {
        val placeholderStart: Int = template.indexOf(templateChars, templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template.substring(templateStart, placeholderStart))
        builder.append(copyArgs[i++])
        // Advancing by 2 skips exactly the "%s" just replaced.
        templateStart = placeholderStart + 2
    }
    builder.append(template.substring(templateStart))
    // Arguments left over after the placeholders run out are appended in square brackets,
    // separated by commas.
    if (i < copyArgs.size) {
        builder.append(" [").append(copyArgs[i++])
        while (i < copyArgs.size) {
            builder.append(", ").append(copyArgs[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

fun <T : Any?> singletonList2(element: T?): List<T?> {
    val singletonList = Collections.singletonList(element)
    return singletonList
}

fun listOf(vararg elements: Any?): List<Any?> {
    if (elements.size <= 0) {
        return emptyList()
    } else {
        // asList wraps the vararg array without copying, so the returned list is backed by that
        // array.
        return elements.asList()
    }
}

fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
    if (elements.size == 0) {
        return ArrayList()
    } else {
        return ArrayList(ArrayAsCollection(elements, true))
    }
}

/**
 * Lists of size 0 or 1 are replaced by compact immutable forms; larger lists are returned as the
 * same instance.
 */
fun List<Any?>.optimizeReadOnlyList(): List<Any?> {
    val list = this
    when (list.size) {
        0 -> return emptyList()
        1 -> return singletonList2(list[0])
        else -> return list
    }
}

operator fun CoroutineContext.plus(context: CoroutineContext): CoroutineContext {
    // Adding EmptyCoroutineContext returns the receiver unchanged; otherwise each element of
    // context is folded into this through CombineFunction.
    return if (context === EmptyCoroutineContext) {
        this
    } else {
        context.fold(this, CombineFunction.INSTANCE)
    }
}

/**
 * The order of checks decides which error wins: from -1 and to -2 report the reversed range, not
 * the negative index.
 */
fun checkRangeBounds(size: Int, fromIndex: Int, toIndex: Int) {
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    } else if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
    } else if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun InputStream.getBytes(): ByteArray {
    val buffer = ByteArrayOutputStream(
        DEFAULT_BUFFER_SIZE.coerceAtLeast(available())
    )
    copyStream(buffer)
    return buffer.toByteArray()
}
