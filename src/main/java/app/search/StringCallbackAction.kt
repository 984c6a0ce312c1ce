/*
 * Wraps a callback and a fixed string as a no-argument function.
 */
package app.search

class StringCallbackAction(
    private val callback: (String) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        callback.invoke(text)
    }
}
