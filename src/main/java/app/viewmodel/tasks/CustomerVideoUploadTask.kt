package app.viewmodel.tasks

import android.content.Context
import com.py.hquc.hiwallet.model.MediaModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Cuts the picked video of the case into 512 KB chunk files, filesDir/video/chatRecentListId_<id>/video_<n>.<ext>
 * (n from 1), for [com.py.hquc.hiwallet.worker.UploadMediaWorker] to upload one by one; true when they are all written.
 */
internal fun customerVideoUploadTask(context: Context, model: MediaModel, vm: CustomerChatViewModel): Boolean {
    val video = model.file ?: return false
    val folder = File(File(context.filesDir, "video"), "chatRecentListId_" + vm.state.value.model.chatRecentListId)
    if (folder.exists()) folder.deleteRecursively()
    if (!folder.mkdirs()) return false
    return try {
        FileInputStream(video).use { input ->
            val buffer = ByteArray(512 * 1024)
            var number = 1
            var read = input.read(buffer)
            while (read > 0) {
                File(folder, "video_" + number + "." + model.extensionName).writeBytes(buffer.copyOf(read))
                number++
                read = input.read(buffer)
            }
        }
        true
    } catch (e: IOException) {
        false
    }
}
