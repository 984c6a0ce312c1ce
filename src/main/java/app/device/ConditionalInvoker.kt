package app.device

class ConditionalInvoker(@JvmField val kind: Int, @JvmField val action: () -> Any?) :
        (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val result: Any?
        val mode = kind
        val other = action
        when (mode) {
            0 -> {
                (value as RequestContext)
                result = other()
            }
            else -> {
                result = other()
            }
        }
        return result
    }
}
