/*
 * Wraps an optional action as a no-argument function; the kind decides whether that action may be
 * missing.
 */
package app.search

class ClickActionLambda(val kind: Int, val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        // kinds 0..2 tolerate a missing action, the others require one
        if (this.kind in 0..2) action?.invoke()
        else action!!.invoke()
    }
}
