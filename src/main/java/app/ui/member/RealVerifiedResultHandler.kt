/*
 * Handles an image-pick result by uploading the picked uri through the view model's uploadImage,
 * with the mode choosing the integer passed as its third argument. Results that carry an error or
 * have no uri are dropped without any upload or report.
 */
package app.ui.member

import android.content.Context
import app.media.PickResult
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

class RealVerifiedResultHandler(private val viewModel: RealVerifiedViewModel, private val context: Context, private val mode: Int) : (PickResult) -> Unit {
    fun handleResult(result: PickResult) {
        when (mode) {
            0 -> {
                // Mode 0 passes 1 and mode 1 passes 0, so the mode number and the upload argument
                // differ; every other mode, such as 5, passes 2.
                if (result.error == null) {
                    result.uri?.let {
                        viewModel.uploadImage(context, it, 1)
                    }
                }
            }
            1 -> {
                if (result.error == null) {
                    result.uri?.let {
                        viewModel.uploadImage(context, it, 0)
                    }
                }
            }
            else -> {
                if (result.error == null) {
                    result.uri?.let {
                        viewModel.uploadImage(context, it, 2)
                    }
                }
            }
        }
    }

    override fun invoke(result: PickResult): Unit = when (mode) {
        0 -> handleResult(result)
        1 -> handleResult(result)
        else -> handleResult(result)
    }
}
