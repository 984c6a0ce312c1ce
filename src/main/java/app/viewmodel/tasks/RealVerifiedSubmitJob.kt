/*
 * Runs realVerifyTask on the IO dispatcher. Only on code 200 does it store false under
 * is_face_perception in preferences; other codes change nothing.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import app.rules.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealVerifiedSubmitJob(private val viewModel: RealVerifiedViewModel) {

    suspend fun run() {
        val rsp = withContext(Dispatchers.IO) { realVerifyTask(viewModel) }
        if (rsp.code == 200) {
            AppPrefs.put(AppPrefs.preferences(), "is_face_perception", false)
        }
    }
}
