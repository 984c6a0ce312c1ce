/*
 * Named callbacks that set flags on a navigation builder passed in untyped; each casts its
 * argument to the builder type it expects, and all but NullResult return Unit.
 */
package app.safety

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

fun interface NavOptionsConfigurer {
    /**
     * The target is Any? so one type can serve both NavOptionsBuilder and PopUpToBuilder
     * callbacks; passing the wrong builder, or null, makes the cast throw.
     */
    operator fun invoke(target: Any?): Any?

    companion object {
        // Does nothing with its argument; the empty lambda yields Unit.
        val IgnoreResult: NavOptionsConfigurer = NavOptionsConfigurer { _ -> }
        // Ignores its argument and returns null instead of Unit.
        val NullResult: NavOptionsConfigurer = NavOptionsConfigurer { _ -> null }
        // This and every other popUpTo entry except PopUpToInclusive only set saveState to true,
        // whatever their names say.
        val PopUpToStart: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).saveState = true
            // An assignment is not an expression, so Unit is returned explicitly as the Any?
            // result.
            Unit
        }
        val PopUpToTop: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).saveState = true
            Unit
        }
        val PopUpToSaveState: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).saveState = true
            Unit
        }
        val PopUpToRoot: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).saveState = true
            Unit
        }
        val ClearBackStack: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).saveState = true
            Unit
        }
        val NavigateSingleTop: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        val NavigateToRoot: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        val PopUpToInclusive: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).inclusive = true
            Unit
        }
        val PopUpToGraph: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).saveState = true
            Unit
        }
        val PopUpToAll: NavOptionsConfigurer = NavOptionsConfigurer { target ->
            (target as PopUpToBuilder).saveState = true
            Unit
        }
    }
}
