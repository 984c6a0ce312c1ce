/*
 * Downloads an update APK with the system DownloadManager and mirrors its progress into UI state.
 * downloadApk queues the request, records its id under "download_id", sets status 3, then polls
 * once a second. Each poll writes progress through queryDownloadProgress and then checks the row
 * status. Success ends with status 4, while a failed or vanished download restores the state
 * captured before status 3.
 */
package com.py.hquc.hiwallet.viewmodel

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rules.AppPrefs
import app.state.UpdateVersionUiState
import app.state.copy
import com.py.hquc.hiwallet.model.VersionModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateVersionViewModel : ViewModel() {

    private val _state = MutableStateFlow(UpdateVersionUiState(0, 0f, VersionModel(), false))
    val state: StateFlow<UpdateVersionUiState> = _state.asStateFlow()


    fun updateState(newState: UpdateVersionUiState){
        _state.update { newState }
    }
    fun downloadApk(context: Context, url: String) {
        // Only https URLs are accepted, in any letter case; other schemes, or a URL without a
        // scheme, return with nothing queued and no state change.
        if (!"https".equals(Uri.parse(url).scheme, ignoreCase = true)) {
            return
        }
        // The file name embeds the stored "latest_version" preference value and is saved in the
        // public Downloads directory.
        val fileName = "hiwallet_${
            AppPrefs.getString(
                "latest_version",
                ""
            )
        }.apk"
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri).apply {
            setMimeType("application/vnd.android.package-archive") // 限定应用下载
            setTitle(context.getString(R.string.app_name))
            setDescription(context.getString(R.string.downloading))
            // 保存路径（公共下载目录）
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

            // 通知栏显示下载进度和完成状态
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }

        val id = downloadManager.enqueue(request)
        AppPrefs.putLong("download_id", id)
        // Taken before the status 3 update so that a failure can roll status and progress back to
        // what they were before this download.
        val previousState = _state.value
        _state.update { it.copy(status = 3, progress = 0f) }

        // The poll loop lives in viewModelScope and stops when the view model is cleared, while
        // the queued download keeps running in the system service.
        viewModelScope.launch {
            while (true) {
                val currentProgress = queryDownloadProgress(context, id)
                // Exactly 1f means every byte has arrived, so the loop can finish before the
                // status column reports success.
                if (currentProgress == 1f) {
                    break
                }
                when (queryDownloadStatus(context, id)) {
                    DownloadManager.STATUS_SUCCESSFUL -> break
                    // null means the query found no row for this id, and it is handled the same
                    // way as a failure.
                    DownloadManager.STATUS_FAILED, null -> {
                        _state.update { previousState }
                        return@launch
                    }
                }
                // Pending, running and paused downloads fall through to this one-second wait
                // before the next poll.
                delay(1000)
            }
            _state.update { it.copy(status = 4) }
        }

    }

    /**
     * Reads both byte counters as Int and divides as double, so 512 of 2048 bytes gives 0.25. The
     * result is also written into state, and 0f is returned when no row matches.
     */
    fun queryDownloadProgress(context: Context, id:Long) : Float {
        val query = DownloadManager.Query().setFilterById(id)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(query)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val downloadedBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                val progress = (downloadedBytes / totalBytes.toDouble()).toFloat()
                _state.update {
                    it.copy(
                        progress = progress,
                    )

                }
                return progress
            }
        }
        return 0f
    }

    /**
     * Returns the row's COLUMN_STATUS, or null when the query gives no cursor or no row for the
     * id; use closes the cursor in both cases.
     */
    private fun queryDownloadStatus(context: Context, id: Long): Int? {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            }
        }
        return null
    }

}
