/*
 * Fetches the newbie model on the IO dispatcher. On code 200 with non-null data, it caches the
 * model as JSON in app preferences under newbie_json and then sets isNewbie in the main UI state.
 */
package app.viewmodel.tasks

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.NewbieModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

/** Loads the newbie data on [Dispatchers.IO], caches it as JSON and updates the UI state. */
@Suppress("UNCHECKED_CAST")
suspend fun MainViewModel.loadNewbie() {
    val response = withContext(Dispatchers.IO) { MainRefreshJob(this@loadNewbie)() } as BaseResponse<*>
    if (response.code == 200) {
        (response.data as NewbieModel?)?.let { fetched ->
            app.rules.AppPrefs.put(app.rules.AppPrefs.prefs(), "newbie_json", Gson().toJson(fetched))
            // isNewbie is the inverse of homeStatus, so homeStatus true gives isNewbie false. Any
            // non-200 code or null data changes neither the cache nor the state.
            _state.update {
                it.copy(
                    isNewbie = !fetched.homeStatus,
                )
            }
        }
    }
}
