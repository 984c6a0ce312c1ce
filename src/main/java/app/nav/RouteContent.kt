package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.events.RootNavContent
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

/** A root route's content: case [index] of [RootNavContent] ([key] and [tracked] were the composable lambda's). */
fun ComposeNodeHelper.routeContent(
    navController: NavHostController,
    model: SavedStateViewModel,
    index: Int,
    key: Int,
    tracked: Boolean,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { RootNavContent(navController, model, index)(this, it) }
