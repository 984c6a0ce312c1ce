/*
 * A do-nothing action. The kind argument is not kept, so the five companion instances behave the
 * same.
 */
package ui.screen.order

internal class NoOpAction(kind: Int) : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val zeroArgInstance = NoOpAction(0)
        val oneArgInstance = NoOpAction(1)
        val twoArgInstance = NoOpAction(2)
        val threeArgInstance = NoOpAction(3)
        val fourArgInstance = NoOpAction(4)
    }
}
