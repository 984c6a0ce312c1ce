/*
 * Acts on the outcome of a permission request. A denial opens the app's system details settings,
 * and a grant launches a job on the given scope with a fixed-aspect-ratio request. The ratio
 * depends on actionId: 0 requests 1:1 and every other id requests 3:2. All job names are aliases
 * of RefreshAfterSaveJob, so the ids differ only in that ratio.
 */
package app.ui.member

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.device.UiHelpers
import app.nav.PermissionRequester
import app.request.RequestInput
import app.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * It implements Function1<Boolean, Unit>, so an instance can be passed wherever a
 * permission-result callback lambda is expected.
 */
class PermissionResultAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val navController: PermissionRequester,
    private val actionId: Int
) : Function1<Boolean, Unit> {
    // Without the permission the app's system settings page is opened instead.
    override fun invoke(granted: Boolean) {
        // Worked cases: actionId 0 granted gives RefreshAfterSaveJob with 1:1. actionId 2 granted
        // gives ReloadAccountJob, the same class, with 3:2. actionId 9 falls to else and also gets
        // 3:2. Any id denied opens settings.
        when (actionId) {
            0 -> if (!granted) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The same Intent instance is passed for both intent parameters, so a change made
                // through one is visible through the other.
                UiHelpers.openAppSettings(context, "package", null, intent, intent)
            } else {
                // launch returns at once and the job runs on the scope, so cancelling the scope
                // cancels it. The cast throws ClassCastException if the job object is not a
                // suspend CoroutineScope function.
                scope.launch(
                    block = RefreshAfterSaveJob(
                        navController,
                        RequestInput(RequestOptions(fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1))
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> if (!granted) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                UiHelpers.openAppSettings(context, "package", null, intent, intent)
            } else {
                scope.launch(
                    block = ResetAccountJob(
                        navController,
                        RequestInput(RequestOptions(fixAspectRatio = true, aspectRatioX = 3, aspectRatioY = 2))
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            2 -> if (!granted) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                UiHelpers.openAppSettings(context, "package", null, intent, intent)
            } else {
                scope.launch(
                    block = ReloadAccountJob(
                        navController,
                        RequestInput(RequestOptions(fixAspectRatio = true, aspectRatioX = 3, aspectRatioY = 2))
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> if (!granted) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                UiHelpers.openAppSettings(context, "package", null, intent, intent)
            } else {
                scope.launch(
                    block = ClearAccountJob(
                        navController,
                        RequestInput(RequestOptions(fixAspectRatio = true, aspectRatioX = 3, aspectRatioY = 2))
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> if (!granted) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                UiHelpers.openAppSettings(context, "package", null, intent, intent)
            } else {
                scope.launch(
                    block = RefreshAfterSaveAltJob(
                        navController,
                        RequestInput(RequestOptions(fixAspectRatio = true, aspectRatioX = 3, aspectRatioY = 2))
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}

// The same image pick job under the other names the photos call it by.
typealias RefreshAfterSaveAltJob = RefreshAfterSaveJob
/**
 * These aliases name no new types, so the branches above differ only in the aspect ratio they
 * pass.
 */
typealias ResetAccountJob = RefreshAfterSaveJob
typealias ReloadAccountJob = RefreshAfterSaveJob
typealias ClearAccountJob = RefreshAfterSaveJob
