package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FacePerceptionReset2(private val viewModel: SellCurrencyViewModel) {

    suspend fun reset() {
        val response = withContext(Dispatchers.IO, SellCurrencyLoadJob2(viewModel))

        when (response.code) {
            200 -> AppPrefs.lazyInstances.put(AppPrefs.lazyInstances.preferences(), "is_face_perception", false)
        }
    }
}
