/*
 * Runs SellPendingQuickLoader on the IO dispatcher and, only when the code is 200, stores false
 * under the is_face_perception preference. Any other code leaves the preference untouched and
 * reports nothing.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FacePerceptionResetTask(
    private val viewModel: SellPendingQuickViewModel
) {

    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            SellPendingQuickLoader(viewModel)
        }
        if (response.code == 200) {
            AppPrefs.put(AppPrefs.instance(), "is_face_perception", false)
        }
    }
}
