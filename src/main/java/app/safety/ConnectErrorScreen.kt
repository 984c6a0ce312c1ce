package app.safety

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.support.ErrorMessages
import app.ui.dialog.WarningDialogContent

/** The connect_error dialog route: the network is unavailable (code 8888, the app's network failure code). */
@Composable
fun ConnectErrorScreen(navController: NavHostController) {
    val context = LocalContext.current
    WarningDialogContent(ErrorMessages.resolveMessage(context, 8888), "", null) {
        navController.popBackStack()
    }
}
