/*
 * Click handler that serializes the captured chat model to JSON with Gson, stores it under the
 * saved-state key "media_scrollable", then navigates to that route; storing comes first so the
 * value exists before navigation starts.
 */
package app.chat.ui

import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

class MediaScrollableClickAction(
    private val savedStateViewModel: SavedStateViewModel,
    private val chatModel: ChatModel,
    private val navController: NavHostController,
) : (String) -> Unit {

    fun onSelected(identifier: String) {
        val stringValue = Gson().toJson(chatModel)
        savedStateViewModel.saveValue("media_scrollable", stringValue)
        navController.navigate("media_scrollable")
    }

    override fun invoke(p1: String) {
        this.onSelected(p1)
    }
}
