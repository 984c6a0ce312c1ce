package tasks

import android.content.Context
import android.graphics.BitmapFactory
import app.state.copy
import app.support.DateUtils
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.net.URL

/** Downloads the payment QR code at [url] and saves it into the pictures (the order's "save to album"). */
suspend fun OrderQrCodeTask(context: Context, viewModel: OrderViewModel, url: String) {
    val uri = withContext(Dispatchers.IO) {
        try {
            val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            bitmap?.let { DateUtils.saveBitmap(context, it, "qrcode_${System.currentTimeMillis()}.png") }
        } catch (e: Exception) {
            null
        }
    }
    if (uri != null) {
        viewModel.state.update { it.copy(saveSuccess = true) }
    } else {
        viewModel.state.update { it.copy(error = ErrorModel(true, 1005)) }
    }
}
