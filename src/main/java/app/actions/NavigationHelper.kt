package app.actions

import androidx.navigation.NavController

/**
 * Navigation to a route from the event handlers (the release build's outlined navigate calls; [index] was the
 * number of the outlined options lambda, which set no options the callers rely on).
 */
object NavigationHelper {

    @JvmStatic
    fun navigate(navController: NavController, index: Int, route: String) {
        navController.navigate(route)
    }

    @JvmStatic
    fun navigateTo(navController: NavController, index: Int, route: String) = navigate(navController, index, route)
}
