package account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope

/** Reads what the opening page saved under "qrcode_scan" (its route and the currency the code must carry). */
suspend fun ScanStateEffect(savedStateViewModel: SavedStateViewModel, savedModel: MutableState<QrcodeScanSavedModel>) {
    val json = savedStateViewModel.savedStateHandle.get<String>("qrcode_scan")
    if (json != null && json.isNotBlank()) {
        savedModel.value = Gson().fromJson(json, QrcodeScanSavedModel::class.java)
    }
}

/** The text of the QR code in [bitmap], decoded with zxing; null when the picture holds none. */
fun decodeQrcodeImage(bitmap: Bitmap): String? {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    return try {
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
    } catch (e: NotFoundException) {
        null
    }
}

/** The picked picture: decoded, then checked by the screen's result handler (validateScanResult). */
class ImagePickCallback(
    private val context: Context,
    private val rootController: NavHostController,
    private val savedStateViewModel: SavedStateViewModel,
    private val scope: CoroutineScope,
    private val showError: (ErrorModel) -> Unit,
    private val savedModel: MutableState<QrcodeScanSavedModel>,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            showError(ErrorModel(true, 1001))
            return
        }
        val qrcode = decodeQrcodeImage(bitmap)
        if (qrcode == null) {
            showError(ErrorModel(true, 1000))
            return
        }
        validateScanResult(rootController, savedStateViewModel, savedModel.value, qrcode, scope, showError)
    }
}

/**
 * A code that passed the checks goes back to the page that opened the scan, saved under that page's route (the
 * wallet QR page hands it on to the transfer).
 */
fun ScanResultTask(savedModel: QrcodeScanSavedModel, savedStateViewModel: SavedStateViewModel, qrcode: String, rootController: NavHostController) {
    val route = if (savedModel.startRoute == "qrcode") "transfer_out" else savedModel.startRoute
    savedStateViewModel.saveValue(route, qrcode)
    rootController.navigate(route) {
        popUpTo("qrcode_scan") { inclusive = true }
        launchSingleTop = true
    }
}
