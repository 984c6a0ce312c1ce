package app.viewmodel.tasks

import android.content.Context
import android.graphics.Bitmap
import app.events.types.ShareEvent
import app.state.copy
import app.support.DateUtils
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Shares the captured account card: saves it as a picture, then asks for the share sheet with the account text. */
suspend fun SaveAccountImageCoroutine(viewModel: MyAccountViewModel, context: Context, bitmap: Bitmap) {
    val uri = withContext(Dispatchers.IO) { DateUtils.saveBitmap(context, bitmap, "account_${System.currentTimeMillis()}.png") }
    if (uri == null) {
        viewModel.state.update { it.copy(error = ErrorModel(true, 1006)) }
    } else {
        viewModel.state.update { it.copy(qrcodeUri = uri) }
        viewModel.events.emit(ShareEvent(uri, viewModel.state.value.barcode))
    }
}

/** Saves the captured account card into the pictures, as qrcodeUploadContinuation does for the wallet QR page. */
suspend fun saveAccountImageTask(viewModel: MyAccountViewModel, context: Context, bitmap: Bitmap) {
    val uri = withContext(Dispatchers.IO) { DateUtils.saveBitmap(context, bitmap, "account_${System.currentTimeMillis()}.png") }
    if (uri != null) {
        viewModel.state.update { it.copy(saveSuccess = true) }
    } else {
        viewModel.state.update { it.copy(error = ErrorModel(true, 1005)) }
    }
}
