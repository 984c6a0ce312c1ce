/*
 * Restores update-dialog state from saved version JSON and then reconciles it with any download
 * already recorded in preferences. check() does nothing when no "update_version" value is saved.
 * Otherwise it sets the status from forceUpdate and publishes the download URL through
 * downloadUrlState. It then looks up the stored download id in the system DownloadManager. If the
 * downloaded file exists, a running download moves the status to 3 and launches
 * updateVersionCheckTask, while a finished one moves it to 4.
 */
package app.safety

import app.state.copy
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.rules.AppPrefs
import app.state.UpdateVersionUiState
import app.viewmodel.tasks.updateVersionCheckTask
import com.py.hquc.hiwallet.model.VersionModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import kotlinx.coroutines.launch
import modifiers.LayoutHelpers
import java.io.File

class VersionUpdateCheck(
    private val savedStateViewModel: SavedStateViewModel,
    private val updateVersionViewModel: UpdateVersionViewModel,
    private val uiState: State<UpdateVersionUiState>,
    private val context: Context,
    private val downloadUrlState: MutableState<String>,
) {
    fun check() {
        val updateVersionJson = savedStateViewModel.getSavedValue("update_version")
        if (!updateVersionJson.isNullOrBlank()) {
            val versionModel = LayoutHelpers.fromJson(json = updateVersionJson, clazz = VersionModel::class.java)
            // forceUpdate 0 maps to status 2 and 1 to status 1. Any other value leaves the status
            // as it was, though the URL and download steps below still run.
            when (versionModel.forceUpdate) {
                0 -> updateVersionViewModel.updateState(
                    uiState.value.copy(status = 2, versionModel = versionModel)
                )
                1 -> updateVersionViewModel.updateState(
                    uiState.value.copy(status = 1, versionModel = versionModel)
                )
            }

            downloadUrlState.value = versionModel.downloadUrl
            val sharedPreferences = AppPrefs.sharedPreferences
            // 0 is the default when no id was ever stored, so it means there is no download to
            // reconcile.
            val downloadId = sharedPreferences.getLong("download_id", 0L)
            if (downloadId != 0L) {
                val query = DownloadManager.Query().setFilterById(downloadId)
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                try {
                    // use closes the cursor on every exit, including the early returns below,
                    // which end check() with only the earlier updates applied.
                    downloadManager.query(query).use { downloadCursor ->
                        if (downloadCursor?.moveToFirst() != true) return
                        val downloadStatus =
                            downloadCursor.getInt(downloadCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val localUri =
                            downloadCursor.getString(downloadCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                                ?: return
                        // The path part of the local URI is what File checks, and a URI without a
                        // path becomes an empty string and stops here.
                        val filePath = Uri.parse(localUri)?.path ?: ""
                        if (filePath.isBlank()) return
                        if (File(filePath).exists()) {
                            // Statuses other than running or successful, such as paused or failed,
                            // change nothing.
                            when (downloadStatus) {
                                DownloadManager.STATUS_RUNNING -> {
                                    updateVersionViewModel.updateState(uiState.value.copy(status = 3))
                                    // The task runs in the view model's scope, so it outlives this
                                    // call but is cancelled with the view model.
                                    updateVersionViewModel.viewModelScope.launch {
                                        updateVersionViewModel.updateVersionCheckTask(
                                            context,
                                            downloadId
                                        )
                                    }
                                }
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    updateVersionViewModel.updateState(uiState.value.copy(status = 4))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the query or cursor reads, such as a missing column, is only
                    // printed, and the state set earlier is kept.
                    e.printStackTrace()
                }
            }
        }
    }
}
