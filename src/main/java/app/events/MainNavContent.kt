/*
 * Shows one of three screen composables for a destination of the main navigation host, chosen by
 * an integer fixed when the object is built. Every screen gets the same navigation controller and
 * both view models.
 */
package app.events

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.finance.ui.RecordScreen
import app.finance.ui.FinanceScreen
import app.ui.home.homeScreen
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

/**
 * Content of the main navigation host's destinations; [index] selects the destination.
 */
class MainNavContent(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val index: Int
) {
    /**
     * Runs as a destination's composable content. It takes the animation scope and back-stack
     * entry but reads neither, so each instance always renders the same screen.
     */
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        when (index) {
            0 -> {
                homeScreen(
                    navController = navController,
                    mainViewModel = mainViewModel,
                    savedStateViewModel = savedStateViewModel
                )
            }

            // FinanceScreen gets mainViewModel through its sharedViewModel parameter.
            1 -> {
                FinanceScreen(
                    navController,
                    sharedViewModel = mainViewModel,
                    savedStateViewModel = savedStateViewModel
                )
            }

            else -> {
                // Any index other than 0 or 1 lands here, including negative numbers, so an
                // out-of-range value such as 5 shows RecordScreen and does not fail.
                RecordScreen(
                    navController = navController,
                    mainViewModel = mainViewModel,
                    savedStateViewModel = savedStateViewModel
                )
            }
        }
    }
}
