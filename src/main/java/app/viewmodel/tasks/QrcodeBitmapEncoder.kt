package app.viewmodel.tasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** The QR code of [content] as a black-on-white bitmap, encoded as QrCodeBitmapTask encodes; null when it can't be encoded. */
fun generateQrcodeBitmap(content: String, size: Int = 600, margin: Int = 1): Bitmap? {
    val hints = mapOf(
        EncodeHintType.CHARACTER_SET to "UTF-8",
        EncodeHintType.MARGIN to margin,
        EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
    )
    val matrix = try {
        MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
    } catch (e: WriterException) {
        return null
    }
    val width = matrix.width
    val height = matrix.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
}

/** Draws [view] shifted by the clip origin into a bitmap of the clip size, as qrcodeUploadContinuation does. */
fun captureView(view: View, clipWidth: Int, clipHeight: Int, clipLeft: Float, clipTop: Float): Bitmap {
    val bitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val restoreCount = canvas.save()
    canvas.concat(Matrix().apply { postTranslate(-clipLeft, -clipTop) })
    try {
        view.draw(canvas)
    } finally {
        canvas.restoreToCount(restoreCount)
    }
    return bitmap
}
