/*
 * Holds navigation options that pop the back stack up to and including the splash route and avoid
 * duplicate top destinations.
 */
package app.splash

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

object NavigationAction {
    val POP_UP_TO_SPLASH: PopUpToBuilder.() -> Unit = { inclusive = true }
    val NAVIGATE_TO_SPLASH: NavOptionsBuilder.() -> Unit = {
        popUpTo("splash", POP_UP_TO_SPLASH)
        launchSingleTop = true
    }
}
