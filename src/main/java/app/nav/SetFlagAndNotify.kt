/*
 * Delays setting an OnBackPressedCallback's enabled state until it is invoked, then writes the
 * flag that was captured at construction.
 */
package app.nav

import androidx.activity.OnBackPressedCallback
import kotlin.jvm.internal.Lambda

/** Stores the enabled flag on the callback and notifies its change listener, if any. */
class SetFlagAndNotify(
    @JvmField val acquireRef: OnBackPressedCallback,
    @JvmField val onReplayFlag: Boolean,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // the setter notifies the dispatcher's change listener itself
        acquireRef.isEnabled = onReplayFlag
    }
}
