/*
 * Behaves exactly like SegmentFactory: it reports itself as Semaphore.createSegment and returns a
 * new SemaphoreSegment from a long and an existing segment, always passing 0.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

object SegmentFactoryAlt: FunctionReferenceImpl(2, Semaphore::class.java, "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1),
    Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
