/*
 * A composable that draws the top bar for the given navigation controller and level.
 */
package app.chat.ui

import androidx.compose.runtime.Composable

class ServiceScreenWrapper(
    private val navController: androidx.navigation.NavHostController,
    private val level: Int,
    private val flags: Int
) {
    @Composable operator fun invoke() {
        TopBar(navController, level)
    }
}
