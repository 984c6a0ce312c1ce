package app.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Camera contract of the photo screens: takes a picture into the given content uri and answers
 * whether the picture was saved. [kind] is the number the screens give it (4: a photo to upload).
 */
class PermissionContract(val kind: Int) : ActivityResultContract<Uri, Boolean>() {
    private val takePicture = ActivityResultContracts.TakePicture()

    override fun createIntent(context: Context, input: Uri): Intent = takePicture.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = takePicture.parseResult(resultCode, intent)
}
