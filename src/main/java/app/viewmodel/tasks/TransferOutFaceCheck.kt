/*
 * Runs the transfer-out request on the IO dispatcher. Only on code 200 does it store false under
 * is_face_perception in the app preferences.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun transferOutFaceCheck(model: TransferOutViewModel) {
    val response = withContext(Dispatchers.IO) { transferOutCoroutine(model) }
    if (response.code == 200) {
        AppPrefs.put(AppPrefs.prefs(), "is_face_perception", false)
    }
}
