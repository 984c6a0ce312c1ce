package app.events

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

/** Transitions of the bottom_to_top_web_view route: the page slides in from the bottom and out to it. */
object NotifyNavTarget {
    val webViewEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { slideInVertically(initialOffsetY = { it }) }
    val webViewExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { slideOutVertically(targetOffsetY = { it }) }
}
