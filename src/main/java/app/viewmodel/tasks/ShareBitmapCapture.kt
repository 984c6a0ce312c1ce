/*
 * Draws the share view into a new ARGB bitmap of the given size, shifted so the chosen region
 * lands at the origin. It then hands the bitmap to a save coroutine launched in the view model's
 * scope.
 */
package app.viewmodel.tasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import kotlinx.coroutines.launch

fun ShareBitmapCapture(width: Int, height: Int, viewModel: MyAccountViewModel, shareView: View, dx: Float, dy: Float) {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val matrix = Matrix()
    // A negative shift pulls the view left and up, so with dx = 10 the view's x = 10 lands at
    // bitmap x = 0.
    matrix.postTranslate(-dx, -dy)
    val save = canvas.save()
    canvas.concat(matrix)
    try {
        shareView.draw(canvas)
    } finally {
        // The canvas is restored even if draw throws.
        canvas.restoreToCount(save)
    }
    val context = shareView.context

    viewModel.viewModelScope.launch {
        SaveAccountImageCoroutine(viewModel, context, bitmap)
    }
}
