/*
 * Saves the picked media through DateUtils.saveMedia, then launches the upload in the view model's
 * scope, so this function returns without waiting for the upload.
 */
package app.viewmodel.tasks

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.support.DateUtils
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import kotlinx.coroutines.launch

suspend fun mediaUploadJob(context: Context,uri: Uri,viewModel: SellPendingQuickViewModel){
    val model = DateUtils.saveMedia(context,uri,1)
    viewModel.viewModelScope.launch {
        SellPendingUploadTask(model,viewModel)()
    }
}
