/*
 * A single Lambda class whose constructor-fixed kind chooses what invoke does with its target.
 */
package app.sync

import app.resources.ResourceReleaser
import kotlin.jvm.internal.Lambda
import okio.ForwardingFileSystem
import okio.Path

// Shared callback: kind 0 releases a permit, kind 1 releases a resource, other kinds map a listed path.
class DispatchHandler(private val target: Any, private val kind: Int): Lambda<Any>(1),
    (Any) -> Any {
    override fun invoke(arg: Any): Any {
        return when (kind) {
            0 -> {
                (target as PermitSemaphore).release()
                Unit
            }
            1 -> {
                (target as ResourceReleaser).release()
                Unit
            }
            else -> (target as ForwardingFileSystem).onPathResult(arg as Path, "listRecursively")
        }
    }
}
