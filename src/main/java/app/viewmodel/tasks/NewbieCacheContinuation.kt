/*
 * Marks the newbie state as no longer first-time, but only after the fetchTypedData(1) call
 * answers with code 200. The state is stored as Gson JSON under the "newbie_json" preference, and
 * any other response code leaves the preference untouched.
 */
package app.viewmodel.tasks

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.NewbieModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import modifiers.LayoutHelpers
import app.rules.AppPrefs

internal suspend fun newbieCacheContinuation(model: MainViewModel) {
    // The fetch runs on the IO dispatcher, and the function resumes on the caller's context for
    // the preference writes.
    val result = withContext(Dispatchers.IO) {
        model.countDown.fetchTypedData(1)
    }
    if (result.code == 200) {
        val sharedPreferences = AppPrefs.preferences()
        val newbieJson = sharedPreferences.getString("newbie_json", "") as String
        // Store a fresh state when nothing is saved yet, otherwise clear the first flag of the saved one
        if (newbieJson.isBlank()) {
            val model = NewbieModel(false)
            val editor = AppPrefs.preferences()
            AppPrefs.savePref(editor, "newbie_json", Gson().toJson(model))
        } else {
            // Positional copy(false) replaces only the first constructor field and keeps every
            // other saved field as it was.
            val model = LayoutHelpers.fromJson(newbieJson, NewbieModel::class.java)
            val editor = AppPrefs.preferences()
            AppPrefs.savePref(editor, "newbie_json", Gson().toJson(model!!.copy(false)))
        }
    }
}
