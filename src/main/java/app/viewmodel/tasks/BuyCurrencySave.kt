/*
 * Fetches withdraw records off the main thread and, only on code 200, sets the is_face_perception
 * preference to false; the records themselves are never read.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun buyCurrencySave(viewModel: BuyCurrencyViewModel) {
    val response = withContext(Dispatchers.IO) { viewModel.accountRepository.fetchWithdrawRecords() }
    if (response.code == 200) {
        AppPrefs.put(AppPrefs.prefs(), "is_face_perception", false)
    }
}
