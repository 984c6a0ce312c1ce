/*
 * Wraps a fixed Int as a no-argument function that returns it on every call.
 */
package app.finance.ui

class IntValueProvider(
    private val value: Int,
    private val kind: Int
) : () -> Int {

    override fun invoke(): Int {
        return value
    }
}
