package core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog

/**
 * The nav graph's destinations in the release build's default-argument form: a null argument, or one whose bit is
 * set in [mask], takes navigation-compose's default.
 */
object NavGraphBuilders {

    fun composable(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        unused: Any?,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        mask: Int,
    ) {
        builder.composable(
            route = route,
            arguments = if (mask and 4 != 0) emptyList() else arguments ?: emptyList(),
            deepLinks = if (mask and 8 != 0) emptyList() else deepLinks ?: emptyList(),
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
