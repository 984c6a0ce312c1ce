/*
 * Captures a rectangular region of a view into a PNG, saves it on the IO dispatcher, and reports
 * the outcome through the QR code model's state. A non-null saved uri sets saveSuccess, and a null
 * one sets an error with code 1005.
 */
package app.viewmodel.tasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import app.support.DateUtils

internal suspend fun qrcodeUploadContinuation(
    view: View,
    clipWidth: Int,
    clipHeight: Int,
    clipLeft: Float,
    clipTop: Float,
    model: QrcodeViewModel
) {
    // Draw the view shifted by the clip origin into a bitmap of the clip size
    val bitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val moveMatrix = Matrix().apply {
        // The negative clip origin moves the region's corner to the bitmap origin. For example,
        // with clipLeft 40 and clipTop 100, the view point (40,100) lands at (0,0), and whatever
        // falls beyond clipWidth by clipHeight is cut off.
        postTranslate(-clipLeft, -clipTop)
    }
    // The save count is restored in finally, so the canvas matrix is reset even if view.draw
    // throws.
    val restoreCount = canvas.save()
    canvas.concat(moveMatrix)
    try {
        view.draw(canvas)
    } finally {
        canvas.restoreToCount(restoreCount)
    }

    val uri = withContext(Dispatchers.IO) {
        // Including the current milliseconds in the name gives each save its own file name.
        DateUtils.saveBitmap(view.context, bitmap, "qrcode_${System.currentTimeMillis()}.png")
    }

    if (uri != null) {
        model.state.update { it.copy(saveSuccess = true) }
    } else {
        model.state.update { it.copy(error = ErrorModel(true, 1005)) }
    }
}
