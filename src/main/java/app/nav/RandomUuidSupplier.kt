/*
 * Yields a new random version-4 UUID string on each call; INSTANCE is a shared zero-arity object
 * that callers can reuse.
 */
package app.nav

import java.util.UUID
import kotlin.jvm.internal.Lambda

/** Supplies a fresh random UUID string on every call. */
class RandomUuidSupplier(arity: Int) : Lambda<String>(arity), () -> String {
    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }

    companion object {
        @JvmField
        val INSTANCE = RandomUuidSupplier(0)
    }
}
