package contract

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ui.screen.order.buypending.PermissionResult

/** Asks for the camera; launched with the activity, which tells whether a denial is for good. */
class RequestCameraPermissionContract : ActivityResultContract<Any?, PermissionResult>() {

    private val request = ActivityResultContracts.RequestPermission()
    private var activity: Activity? = null

    override fun createIntent(context: Context, input: Any?): Intent {
        activity = input as? Activity
        return request.createIntent(context, Manifest.permission.CAMERA)
    }

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<PermissionResult>? =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(PermissionResult.Granted)
        } else null

    override fun parseResult(resultCode: Int, intent: Intent?): PermissionResult =
        if (request.parseResult(resultCode, intent)) {
            PermissionResult.Granted
        } else {
            val asks = activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.CAMERA) } ?: true
            PermissionResult.PermissionDenied(isPermanentlyDenied = !asks)
        }
}
