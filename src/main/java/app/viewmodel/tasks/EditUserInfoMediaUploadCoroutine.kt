/*
 * Saves the picked media with DateUtils.saveMedia using type 1, then launches the upload
 * continuation in viewModelScope. This means the function returns before the upload finishes.
 */
package app.viewmodel.tasks

import android.content.Context
import android.net.Uri
import app.support.DateUtils
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun editUserInfoMediaUploadCoroutine(
    context: Context,
    uri: Uri,
    viewModel: EditUserInfoViewModel
) {
    val mediaModel = DateUtils.saveMedia(context, uri, type = 1)
    viewModel.viewModelScope.launch {
        editUserInfoUploadContinuation(mediaModel, viewModel)
    }
}
