package app.result

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import app.nav.PermissionRequester

/** Activity-result launchers of the screens. */
object ActivityResultHelper {

    /** A launcher of [contractHandler] whose result goes to [onLaunch], typed as the screens pass it on. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun <I, O> rememberLauncher(contractHandler: ActivityResultContract<I, O>, onLaunch: (O) -> Unit): PermissionRequester =
        rememberLauncherForActivityResult(contractHandler, onLaunch) as ActivityResultLauncher<Any?>
}
