package app.viewmodel.tasks

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.NewbieModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Loads the newbie data on [Dispatchers.IO], caches it as JSON and updates the UI state. */
@Suppress("UNCHECKED_CAST")
suspend fun MainViewModel.loadNewbie() {
    val response = withContext(Dispatchers.IO) { MainRefreshJob(this@loadNewbie) } as BaseResponse<*>
    if (response.code == 200) {
        (response.data as NewbieModel?)?.let { fetched ->
            AppPrefs.put(AppPrefs.prefs(), "newbie_json", Gson().toJson(fetched))
            uiState.update {
                it.copy(
                    isLoading = false,
                    error = null,
                    userInfo = null,
                    showKyc = false,
                    showLoginBulletin = false,
                    loginBulletin = null,
                    showProAward = false,
                    showProAwardSheet = null,
                    sheetType = 0,
                    proAwardEnabled = false,
                    proAwardAmount = 0.0,
                    isNewbie = !fetched.homeStatus,
                )
            }
        }
    }
}
