package app.device

object StackTraceFormatter : (Any) -> Any {
    override fun invoke(value: Any): Any {
        val stackTraceElement = value as StackTraceElement
        return stackTraceElement.toString()
    }
}
