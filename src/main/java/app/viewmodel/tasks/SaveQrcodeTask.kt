/*
 * Saves a QR code bitmap on the IO dispatcher. It then either sets error 1006 or stores the
 * returned URI and emits a share event with that URI and the data text.
 */
package app.viewmodel.tasks

import android.content.Context
import android.graphics.Bitmap
import app.events.types.ShareEvent
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import app.support.DateUtils

suspend fun QrcodeViewModel.saveQrcodeTask(
    data: String,
    context: Context,
    bitmap: Bitmap,
) {
    // The millisecond timestamp keeps names distinct, e.g. time 123 gives qrcode_123.png.
    val fileName = "qrcode_${System.currentTimeMillis()}.png"
    val uri = withContext(Dispatchers.IO) { DateUtils.saveBitmap(context, bitmap, fileName) }
    if (uri == null) {
        state.update { it.copy(error = ErrorModel(true, 1006)) }
    } else {
        state.update { it.copy(qrcodeUri = uri) }
        events.emit(ShareEvent(uri, data))
    }
}
