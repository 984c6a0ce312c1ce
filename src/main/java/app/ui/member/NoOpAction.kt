/*
 * A single shared, stateless action to pass where a () -> Unit callback is required.
 */
package app.ui.member

/**
 * Family: VerifyCompletedActions
 * Role: Action that does nothing.
 */
object NoOpAction : () -> Unit {

    override fun invoke() {
        /**
         * Role: Intentionally performs no operation.
         */
    }
}
