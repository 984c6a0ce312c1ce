package main

import androidx.compose.runtime.Composable
import app.rules.SetUpNavGraph
import theme.ThemeSurface

/** MainActivity's content: the root navigation inside the app theme. */
object ApiConfig {
    val content: @Composable () -> Unit = { ThemeSurface(false) { SetUpNavGraph() } }
}
