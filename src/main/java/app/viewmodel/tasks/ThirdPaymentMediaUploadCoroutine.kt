/*
 * Saves the media with DateUtils.saveMedia using type 1, then launches mediaUploadAction in
 * viewModelScope. The function returns once the launch is made, not when the upload completes.
 */
package app.viewmodel.tasks

import android.content.Context
import android.net.Uri
import app.support.DateUtils
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun thirdPaymentMediaUploadCoroutine(
    context: Context,
    uri: Uri,
    viewModel: ThirdPaymentSettingViewModel
) {
    val mediaModel = DateUtils.saveMedia(context, uri, type = 1)
    viewModel.viewModelScope.launch {
        ThirdPaymentUploadContinuation.mediaUploadAction(mediaModel, viewModel)

    }
}
