/*
 * An Action that starts an APK download through UpdateVersionViewModel, using the path held in
 * apkPath. On Android 10 (API 29) and later it downloads at once. On older versions it only
 * launches a WRITE_EXTERNAL_STORAGE request through the PermissionRequester, and no download
 * starts from here. Every value of mode goes through execute to the same steps.
 */
package app.safety

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import app.nav.PermissionRequester
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import uifunc.Action

class StartDownloadAction(
    val viewModel: UpdateVersionViewModel,
    val context: Context,
    val permissionRequester: PermissionRequester,
    val apkPath: MutableState<*>,
    val mode: Int
) : Action {

    override fun invoke() {
        when (mode) {
            0 -> execute()
            else -> execute()
        }
    }

    // Before Android 10 the storage permission has to be requested before downloading.
    fun execute() {
        when (mode) {
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    // apkPath must hold a non-null String at this point, or the cast throws.
                    viewModel.downloadApk(context, apkPath.value as String)
                } else {

                    permissionRequester.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            else -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    viewModel.downloadApk(context, apkPath.value as String)
                } else {

                    permissionRequester.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }
}
