/*
 * Re-runs a composable with the arguments captured at construction, so a Composer can restart it.
 * With kind 0 it passes the () -> Unit content to m.a; any other kind passes a (Composer, Int) ->
 * Unit content to ApiConfig.ConditionalContent.
 */
package app.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.m
import theme.ApiConfig

/** Restart lambda that re-invokes one of two composables; [kind] selects which. */
class ComposableWrapper(
    @JvmField val enabled: Boolean,
    @JvmField val content: Function<*>,
    @JvmField val changedBits: Int,
    @JvmField val extraBits: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, p1: Int) {
        // The p1 value supplied by the Composer is ignored; only the saved changedBits and
        // extraBits are passed on.
        when (kind) {
            KIND_QRCODE_COMPOSABLE -> {
                // OR-ing in 1 sets bit 0 of the mask, so 6 becomes 7.
                val atEvent = changedBits or 1
                val content1 = extraBits
                val onReplay = content as () -> Unit
                m.a(enabled, onReplay, composer, atEvent, content1)
            }

            else -> {
                // Unlike kind 0, this mask also goes through updateChangedFlags before being
                // passed on.
                val atEvent = updateChangedFlags(changedBits or 1)
                val content1 = extraBits
                val onReplay = content as (Composer, Int) -> Unit
                ApiConfig.ConditionalContent(enabled, onReplay, composer, atEvent, content1)
            }
        }
    }

    private companion object {
        private const val KIND_QRCODE_COMPOSABLE = 0
    }
}
