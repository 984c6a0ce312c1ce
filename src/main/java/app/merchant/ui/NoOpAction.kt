/*
 * Shared do-nothing handler for callers that need a () -> Unit but have nothing to run.
 */
package app.merchant.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
