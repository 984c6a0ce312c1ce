/*
 * Runs buyPendingRefresh on the IO dispatcher. Only a 200 reply stores false under
 * is_face_perception in AppPrefs, and every other code leaves that flag untouched.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun buyPendingFaceFlagCoroutine(viewModel: BuyPendingViewModel) {
    val response = withContext(Dispatchers.IO) {
        buyPendingRefresh(viewModel)
    }
    if (response.code == 200) {
        val e = AppPrefs.edit()
        AppPrefs.put<Boolean>(e, "is_face_perception", false)
    }
}
