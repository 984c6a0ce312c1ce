package app.nav

import kotlin.jvm.internal.Lambda

/** Stores the enabled flag on the callback and notifies its change listener, if any. */
class SetFlagAndNotify(
    @JvmField val acquireRef: BackHandlerCallback,
    @JvmField val onReplayFlag: Boolean,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        acquireRef.a = onReplayFlag
        acquireRef.c?.invoke()
    }
}
