package core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog

/**
 * The nav graph's destinations in the release build's default-argument form (composable's arguments always take
 * their default): a null argument, or one whose bit is set in [mask], takes navigation-compose's default.
 */
object NavGraphBuilders {

    /** [deepLinks], [enterTransition] and [exitTransition] are the given ones where [mask] leaves their bit (4, 8, 16) clear. */
    fun composable(
        builder: NavGraphBuilder,
        route: String,
        deepLinks: List<NavDeepLink>?,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        mask: Int,
    ) {
        builder.composable(
            route = route,
            deepLinks = if (mask and 4 != 0) emptyList() else deepLinks ?: emptyList(),
            enterTransition = if (mask and 8 != 0) null else enterTransition,
            exitTransition = if (mask and 16 != 0) null else exitTransition,
            content = content,
        )
    }

    fun dialog(
        builder: NavGraphBuilder,
        route: String,
        dialogProperties: DialogProperties,
        content: @Composable (NavBackStackEntry) -> Unit,
    ) {
        builder.dialog(route = route, dialogProperties = dialogProperties, content = content)
    }
}
