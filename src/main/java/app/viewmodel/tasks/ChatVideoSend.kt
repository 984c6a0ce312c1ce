/*
 * Works out the next video sequence number from the last file name and compares it with the number
 * of files in this chat partner's video folder.
 */
package app.viewmodel.tasks

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.support.DateUtils
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import kotlinx.coroutines.launch
import java.io.File

internal suspend fun chatVideoSend(mVideoName: String, context: Context, viewModel: ChatViewModel) {
    // For example, "video_4.mp4" splits to "video_4", then to "4", giving 5; a blank name starts
    // at 1.
    val countLine = if (mVideoName.isBlank()) {
        1
    } else {
        val index = mVideoName.split(".")[0].split("_")[1]
        index.toLong()
        index.toInt() + 1
    }
    val videoDir = File(context.filesDir, "video")
    val memberIdDir = File(
        videoDir,
        "toMemberId_${viewModel.state.value.chatBaseModel.toMemberId}"
    )
    // Counted before prepareDir runs; a missing folder makes listFiles return null, which counts
    // as 0.
    val childCount = memberIdDir.listFiles()?.size ?: 0
    DateUtils.prepareDir(memberIdDir)

    if (countLine <= childCount) {
        File(videoDir, "video_$countLine.mp4")

        viewModel.viewModelScope.launch {

        }
    }
}
