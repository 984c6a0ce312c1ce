/*
 * Works like LocalStateHolder but holds a separate CompositionLocal, so a value provided for one
 * is not seen through the other.
 */
package app.nav

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Holds a second CompositionLocal whose default value is null. */
abstract class LocalStateHolderAlt {
    companion object {
        @JvmField
        val localStateAlt: ProvidableCompositionLocal<Any?> =
            compositionLocalOf(defaultFactory = NullSupplier.SECOND_INSTANCE)
    }
}
