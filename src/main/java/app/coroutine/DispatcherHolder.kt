package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the repositories' calls run on. */
object DispatcherHolder {
    val io: CoroutineDispatcher = Dispatchers.IO
}
