/*
 * Exposes a shared CompositionLocal; reading it with no provider above gives null from
 * NullSupplier.FIRST_INSTANCE.
 */
package app.nav

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Holds a CompositionLocal whose default value is null. */
abstract class LocalStateHolder {
    companion object {
        @JvmField
        val localState: ProvidableCompositionLocal<Any?> =
            compositionLocalOf(defaultFactory = NullSupplier.FIRST_INSTANCE)
    }
}
