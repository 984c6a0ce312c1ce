package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** A picked image: its content [uri], or the [error] that stopped the pick. */
data class PickResult(val uri: Uri?, val error: Exception?)

/** Picks one image from the device (a content chooser of images); a cancelled pick gives an error. */
class PickImageContract : ActivityResultContract<Any?, PickResult>() {
    override fun createIntent(context: Context, input: Any?): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): PickResult {
        val uri = intent?.data
        return if (resultCode == Activity.RESULT_OK && uri != null) PickResult(uri, null)
        else PickResult(null, IllegalStateException("no image picked"))
    }
}
