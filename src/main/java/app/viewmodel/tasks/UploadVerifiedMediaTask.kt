/*
 * Passes the uri to DateUtils.saveMedia, then starts uploadVerifiedMedia with that result and the
 * index in the view model's scope.
 */
package app.viewmodel.tasks

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.support.DateUtils
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import kotlinx.coroutines.launch

suspend fun UploadVerifiedMediaTask(context: Context, uri: Uri, viewModel: RealVerifiedViewModel, index: Int) {
    val media = DateUtils.saveMedia(context, uri, 1)
        // launch returns at once, so this function completes before the upload does, and the
        // upload lives as long as the view model rather than the caller.
        viewModel.viewModelScope.launch {
            uploadVerifiedMedia(media, viewModel, index)
        }
}
