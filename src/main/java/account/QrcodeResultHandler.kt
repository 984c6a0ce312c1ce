/*
 * Handles two stages of reading a QR code from an image file. Kind 1 takes the Uri picked by the
 * user and loads it into the shared scanner helper's image. It then runs the scanner on the main
 * thread. When that scan succeeds, the result reaches a kind-0 handler through ScreenActionLambda.
 * Kind 0 takes the decoded strings and validates the first one against the current scan state.
 */
package account

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.colorspace.OnSuccessHandler
import androidx.navigation.NavController
import androidx.navigation.compose.ClipboardToastAction
import app.device.CallbackAdapter
import app.support.BarcodeScannerHelper
import app.support.ErrorMessages
import app.tasks.OnFailureHandler
import app.ui.member.UiActionLambda
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import ui.screen.order.ScreenActionLambda

private class QrcodeResultHandler(private val kind: Int, private val context: Context, private val navController: NavController, private val viewModel: SavedStateViewModel, private val scope: CoroutineScope, private val onResult: (String) -> Unit, private val scanState: MutableState<QrcodeScanSavedModel>) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // A null Uri does nothing.
            1 -> {
                (p1 as Uri?)?.let { uri ->
                    with(BarcodeScannerHelper.scannerLazy.value) {
                        // This is built with the same dependencies, so decoded results take the
                        // kind-0 path below.
                        val qrcodeFileScanResultHandler = QrcodeResultHandler(0, context, navController, viewModel, scope, onResult, scanState)
                        val qrCodeFileScanErrorHandler = ClipboardToastAction(context, 18)
                        val uiAction = UiActionLambda(22, qrCodeFileScanErrorHandler, context)
                        try {
                            // The image is stored on the helper only when loading succeeds. An
                            // IOException is printed and not rethrown.
                            this.image = InputImage.fromFilePath(context, uri)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // If no image is set, the scan is skipped and the message resolved for
                        // code 1001 goes to the clipboard toast action instead.
                        this.image?.let { inputImage ->
                            val mainActionLambda = ScreenActionLambda(10, this, qrcodeFileScanResultHandler)
                            val task = this.scanner.process(inputImage)
                            // Both listeners run on the main thread. A success is passed through
                            // the adapter chain, and a failure goes to the UI action built above.
                            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessHandler(CallbackAdapter(mainActionLambda, 25), 6))
                            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureHandler(uiAction, 14))
                        } ?: qrCodeFileScanErrorHandler(ErrorMessages.resolveMessage(context, 1001))
                    }
                }
            }

            else -> {
                // This is an unchecked cast, so a non-list argument throws ClassCastException
                // here.
                p1 as List<String>
                if (p1.isNotEmpty()) {
                    // Only the first decoded value is used. For example, ["A1", "B2"] validates
                    // "A1" and ignores the rest.
                    val serialNo = p1.first()
                    validateScanResult(
                        navController,
                        viewModel,
                        scanState.value,
                        serialNo,
                        scope,
                        onResult
                    )
                } else {
                    // An empty result list shows the error_1000 string as a short toast, and
                    // validation is skipped.
                    Toast.makeText(context, context.getString(R.string.error_1000), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
