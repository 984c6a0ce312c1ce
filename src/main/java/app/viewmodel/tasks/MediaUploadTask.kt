/*
 * Saves the picked media with DateUtils.saveMedia, then starts buyPendingQuickUpload in the view
 * model's scope.
 */
package app.viewmodel.tasks

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.support.DateUtils
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import kotlinx.coroutines.launch

suspend fun mediaUploadTask(
    context: Context,
    uri: Uri,
    viewModel: BuyPendingQuickViewModel
) {
    val result = DateUtils.saveMedia(context, uri, 1)
    // The upload is launched, not awaited, so this function returns before the upload finishes,
    // and the upload is tied to the view model's lifecycle.
    viewModel.viewModelScope.launch {
        buyPendingQuickUpload(result, viewModel)
    }
}
