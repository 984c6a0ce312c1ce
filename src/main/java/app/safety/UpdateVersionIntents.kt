package app.safety

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.rules.AppPrefs
import java.io.File

/** Opens the installer for the update package downloaded under "download_id", if it is still on disk. */
fun Context.installApkViaIntent() {
    val downloadId = AppPrefs.getLong("download_id", 0L)
    if (downloadId == 0L) return
    val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    try {
        val path = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)))?.path else null
        } ?: ""
        if (path.isBlank() || !File(path).exists()) return
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(downloadManager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive")
        }
        startActivity(intent)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

/** Opens this app's page in the system settings, where the user grants the storage permission. */
fun Context.openPermissionSetting() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}
