/*
 * Turns a stored index into exactly one launch call on a PermissionRequester, and can be passed
 * anywhere a no-argument callback is expected. Build it with the requester and the index, then
 * invoke it. The choice depends only on the index and the device API level, so every call on the
 * same instance makes the same request.
 */
package app.chat

import android.Manifest
import android.Manifest.permission.CAMERA
import android.os.Build
import app.nav.PermissionRequester

/**
 * Launches the request selected by [index] on [requester]: the camera permission,
 * image or video read access depending on the API level, or an image content type.
 */
class PermissionRequestAction(
    val requester: PermissionRequester,
    val index: Int
) : () -> Unit {

    /**
     * Every Int reaches some branch, so no index is rejected and each call launches exactly once.
     */
    override fun invoke() {
        when (index) {
            0 -> requester.launch(CAMERA)
            1 -> requester.launch(CAMERA)
            // For example, index 2 launches READ_MEDIA_IMAGES on API 33 (TIRAMISU) or later, and
            // READ_EXTERNAL_STORAGE on API 32 or earlier.
            2 ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requester.launch(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    requester.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            3 -> requester.launch(CAMERA)
            4 -> requester.launch(CAMERA)
            5 -> requester.launch(CAMERA)
            6 -> requester.launch(CAMERA)
            7 -> requester.launch(CAMERA)
            8 -> requester.launch(CAMERA)
            9 ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requester.launch(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    requester.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            10 ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requester.launch(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    requester.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            11 -> requester.launch(CAMERA)
            12 -> requester.launch(CAMERA)
            // Index 13 passes the content-type pattern to the same launch call instead of a
            // permission name.
            13 -> requester.launch("image/*")
            14 -> requester.launch(CAMERA)
            15 ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requester.launch(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    requester.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            else ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Indices below 0 or above 15, such as -1 or 16, land here and request video
                    // read access on API 33 or later.
                    requester.launch(Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    requester.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
        }
    }
}
