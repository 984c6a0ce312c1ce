/*
 * Fetches the latest app version, caches it in preferences and decides whether to emit a
 * VersionUpdateEvent. Optional updates (forceUpdate 0) prompt once per new version, and once more
 * on the first check while firstLaunch is set. Forced updates (forceUpdate 1) prompt on every
 * check. remark_version records the last version prompted.
 */
package app.viewmodel.tasks

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.VersionModel
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import app.rules.AppPrefs
import app.events.types.VersionUpdateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun RootViewModel.rootVersionCheck(): Unit {
    val viewModel: RootViewModel = this
    val response = withContext(Dispatchers.IO) { RootLoader(viewModel) }
    if (response.code == 200) {
        val data: VersionModel = response.data as VersionModel? ?: return Unit
        // The full model and its version are stored before any prompt decision, so preferences
        // follow the server even when no event is emitted.
        AppPrefs.putValue(AppPrefs.getPreferences(), "version_json", Gson().toJson(data))
        AppPrefs.putValue(AppPrefs.getPreferences(), "latest_version", data.version)
        if (data.forceUpdate == 0) {
            // Optional update: prompt once per new version, or once on first launch
            val remarkVersion: String = AppPrefs.getPreferences().getString("remark_version", "") as String
            // Example: with remark_version 1.2 and server 1.3, the mismatch records 1.3 and
            // prompts. A later check returning 1.3 skips this branch.
            if (remarkVersion != data.version) {
                AppPrefs.putValue(AppPrefs.getPreferences(), "remark_version", data.version)
                viewModel.events.emit(VersionUpdateEvent(data))
                return Unit
            }
            // firstLaunch is cleared before emitting, so an unchanged version prompts at most once
            // through this path.
            if (viewModel.firstLaunch) {
                viewModel.firstLaunch = false
                viewModel.events.emit(VersionUpdateEvent(data))
                return Unit
            }
        }
        // Any forceUpdate value other than 0 or 1 emits nothing.
        if (data.forceUpdate == 1) {
            AppPrefs.putValue(AppPrefs.getPreferences(), "remark_version", data.version)
            viewModel.events.emit(VersionUpdateEvent(data))
        }
    }
    return Unit
}
