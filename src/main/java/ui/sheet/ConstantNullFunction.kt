/*
 * A function object that ignores its argument and always returns null, with three shared
 * instances.
 */
package ui.sheet

class ConstantNullFunction(ENC: Int) : (Any?) -> Any? {
    companion object {
        val ZERO = ConstantNullFunction(0)
        val ONE = ConstantNullFunction(1)
        val TWO = ConstantNullFunction(2)
    }

    override fun invoke(p0: Any?): Any? {
        return null
    }
}
