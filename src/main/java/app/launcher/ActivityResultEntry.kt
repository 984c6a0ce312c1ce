package app.launcher

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import app.nav.PermissionRequester
import app.result.ActivityResultHelper

/** A launcher of [contract] whose result goes to [onResult], typed as the screens hand launchers on. */
@Composable
fun <I, O> activityResultEntry(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): PermissionRequester =
    ActivityResultHelper.rememberLauncher(contract, onResult)
