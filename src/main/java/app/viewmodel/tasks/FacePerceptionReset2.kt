/*
 * Runs sellCurrencyLoadJob2 on the IO dispatcher and, only when the response code is 200, stores
 * false under "is_face_perception" in preferences; any other code leaves that flag unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FacePerceptionReset2(private val viewModel: SellCurrencyViewModel) {

    suspend fun reset() {
        val response = withContext(Dispatchers.IO) { sellCurrencyLoadJob2(viewModel) as BaseResponse<*> }

        when (response.code) {
            200 -> AppPrefs.lazyInstances.put(AppPrefs.lazyInstances.preferences(), "is_face_perception", false)
        }
    }
}
