/*
 * Takes a video's first frame with MediaMetadataRetriever and saves it as a PNG in the app's image
 * folder. A copy of the media that points at that image, with its duration, goes into the shared
 * result reference.
 */
package app.viewmodel.tasks

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import com.py.hquc.hiwallet.model.MediaModel
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

internal suspend fun videoFrameExtractor(media: MediaModel, result: Ref.ObjectRef<MediaModel?>, context: Context): MediaModel? {
    val retriever = MediaMetadataRetriever()
    return try {
        val file = media.file
        if (file != null) {
            val storageDir = File(context.filesDir, "image")
            if (!storageDir.exists()) storageDir.mkdir()
            // The millisecond timestamp keeps file names distinct between calls.
            val newFile = File(storageDir, "image_" + System.currentTimeMillis() + ".png")
            if (!newFile.exists()) newFile.createNewFile()
            retriever.setDataSource(file.path)
            val bmp = retriever.frameAtTime
            val out = FileOutputStream(newFile)
            bmp?.compress(Bitmap.CompressFormat.PNG, 100, out)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration arrives as text in milliseconds, so "5200" becomes 5200 and a missing
            // value becomes 0.
            result.element = media.copy(file = newFile, duration = duration?.toLong() ?: 0)
        }
        // With no source file, or after any exception, the reference's previous value is returned.
        result.element
    } catch (e: Exception) {
        Log.e("hiWalletTag","Failed to extract first frame from video + $e")
        result.element
    } finally {
        // Runs on every path, including failures.
        retriever.release()
    }
}
