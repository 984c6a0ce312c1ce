/*
 * A no-argument function that returns null, used as the default factory for both
 * CompositionLocals; the kind argument is ignored.
 */
package app.nav

import kotlin.jvm.internal.Lambda

/** Supplier that always returns null; the two shared instances differ only by identity. */
class NullSupplier(@Suppress("UNUSED_PARAMETER") kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val FIRST_INSTANCE = NullSupplier(0)

        @JvmField
        val SECOND_INSTANCE = NullSupplier(1)
    }
}
