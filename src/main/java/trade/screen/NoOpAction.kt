/*
 * Supplies a function-typed object that can be passed as a zero-argument callback.
 */
package trade.screen

// Does nothing; the index is ignored.
class NoOpAction(index: Int) : () -> Unit {
    override fun invoke() {
    }
}
