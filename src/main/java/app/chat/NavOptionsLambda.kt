/*
 * Enum entries double as lambdas whose mode decides what they do with the argument. Some set
 * launchSingleTop on a NavOptionsBuilder and some set inclusive on a PopUpToBuilder; the argument
 * must be of the expected type, or the cast throws.
 */
package app.chat

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

enum class NavOptionsLambda(val mode: Int) : (Any?) -> Any? {
    POP_UP_TO_ROOT(0),
    POP_UP_TO_TOP(1),
    POP_UP_TO_BACK(2),
    POP_UP_TO_NONE(3),
    POP_UP_TO_CLEAR(4),
    POP_UP_TO_LAST(5),
    POP_UP_TO_FIRST(6),
    POP_UP_TO_PREVIOUS(7),
    POP_UP_TO_SAVED(8),
    NAVIGATE_SINGLE_TOP(9),
    NAVIGATE_RESTORE(10),
    NAVIGATE_DEFAULT(11);

    override fun invoke(scope: Any?): Any? {
        when (mode) {
            // 这两项作为列表项的 contentType，固定返回 null
            5, 8 -> return null
            1, 9, 10, 11 -> navigateOptions(scope as NavOptionsBuilder)
            0, 3, 4, 6, 7 -> popUpToOptions(scope as PopUpToBuilder)
        }
        // Mode 2 matches no branch, so it returns Unit without touching its argument, as every
        // configuring mode does after its change.
        return Unit
    }

    /** 导航时以 singleTop 方式启动目标页面。 */
    fun navigateOptions(scope: NavOptionsBuilder) = scope.run {
        launchSingleTop = true
    }

    /** 配置 PopUpTo 时通过 inclusive 将目标页面一并弹出。 */
    fun popUpToOptions(scope: PopUpToBuilder) = scope.run {
        inclusive = true
    }
}
