package contract

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Takes a photo with the camera app and gives back its preview bitmap (null when cancelled). */
class CaptureImageContract : ActivityResultContract<Any?, Bitmap?>() {

    private val capture = ActivityResultContracts.TakePicturePreview()

    override fun createIntent(context: Context, input: Any?): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    override fun parseResult(resultCode: Int, intent: Intent?): Bitmap? = capture.parseResult(resultCode, intent)
}
