/*
 * Adapts a nullable callback into a plain function that callers can invoke directly.
 */
package app.ui.item

/**
 * Runs [callback]; for some [actionType] values a missing callback is skipped, for the others it is required.
 **/
class ActionDispatcher(val actionType: Int, val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            // A null callback throws NullPointerException here.
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 17, 18, 19, 23, 24, 25, 26, 27 -> callback!!.invoke()
            else -> callback?.invoke()
        }
    }
}
