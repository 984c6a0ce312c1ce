/*
 * A shared single instance that renders a stack trace element through its own toString.
 */
package debug.trace

class StackTraceFormatter private constructor() : (StackTraceElement) -> String {
    companion object {
        val instance = StackTraceFormatter()
    }

    override fun invoke(element: StackTraceElement): String {
        return element.toString()
    }
}
