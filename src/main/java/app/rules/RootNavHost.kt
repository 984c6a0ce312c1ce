package app.rules

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavCallbackLambda
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.nav.NavGraphLambda
import app.events.CollectEventsAction
import app.events.InitialNavigation
import app.events.NotificationStarter
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

@Composable fun RootNavHost() {
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController = rememberNavController()
    val rootVm: RootViewModel = viewModel()
    val saved: SavedStateViewModel = viewModel()

    LaunchedEffect(Unit, block = InitialNavigation(rootVm, saved, navController))
    LaunchedEffect(Unit) { CollectEventsAction(navController, context, saved, rootVm).collectEvents() }
    LaunchedEffect(Unit) { NotificationStarter(context) }

    DisposableEffect(lifecycleOwner, effect = NavCallbackLambda(lifecycleOwner, rootVm, navController, context))

    NavHost(
        navController = navController, startDestination = "splash",
        builder = { NavGraphLambda(navController, saved, "hiwallet://deeplink", 5).buildNavGraph(this) }
    )
}


@Composable fun SetUpNavGraph() {
    RootNavHost()
}
