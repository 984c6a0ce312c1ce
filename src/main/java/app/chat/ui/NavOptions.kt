/*
 * Holds shared option callbacks that callers cast to NavOptionsBuilder lambdas and pass to
 * navigate.
 */
package app.chat.ui

import androidx.navigation.NavOptionsBuilder

/** 导航选项等回调，按 [INDEX] 区分。 */
class NavOptions(val INDEX: Int) : Function1<Any?, Any?> {
    /**
     * Indices 0, 1, 3, 5, 7 and 10 cast the argument to NavOptionsBuilder and set launchSingleTop,
     * so a non-builder argument throws. Indices 2, 4, 6, 8, 11 and 12 return null, and the rest
     * return Unit without touching the builder.
     */
    override operator fun invoke(block: Any?): Any? = when (INDEX) {
        0, 1, 3, 5, 7, 10 -> {
            (block as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        2, 4, 6, 8, 11, 12 -> null
        else -> Unit
    }

    /**
     * One instance is kept per index, so callers share them rather than allocating one per
     * navigation.
     */
    companion object {
        val navOptions0 = NavOptions(0)
        val navOptions1 = NavOptions(1)
        val navOptions2 = NavOptions(2)
        val navOptions3 = NavOptions(3)
        val navOptions4 = NavOptions(4)
        val navOptions5 = NavOptions(5)
        val navOptions6 = NavOptions(6)
        val navOptions7 = NavOptions(7)
        val navOptions8 = NavOptions(8)
        val navOptions9 = NavOptions(9)
        val navOptions10 = NavOptions(10)
        val navOptions11 = NavOptions(11)
        val navOptions12 = NavOptions(12)
        val navOptions13 = NavOptions(13)
        val navOptions14 = NavOptions(14)
    }
}
