/*
 * Builds a click callback for an issue entry that stores the issue's chatRecentListId as JSON
 * under the "customer_chat" key and then opens the "customer_chat" route. INDEX only picks which
 * shared NavOptions instance is passed to navigate. Indices 1, 3, 5 and 7 all set launchSingleTop,
 * so every branch behaves the same.
 */
package app.chat.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

class ChatIssueClickHandler(
    val savedStateViewModel: SavedStateViewModel,
    val navController: NavHostController,
    val issueModel: IssueModel,
    val INDEX: Int,
) : Function1<IssueModel, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: IssueModel) = when (INDEX) {
        0 -> {
            val json = JsonObject().also { it.addProperty("chatRecentListId", issueModel.chatRecentListId) }
            savedStateViewModel.saveValue("customer_chat", json.toString())
            // A NavOptions instance is a one-argument function at runtime, so this cast to a
            // builder lambda holds. The value is saved before the route is pushed.
            navController.navigate("customer_chat", NavOptions.navOptions1 as NavOptionsBuilder.() -> Unit)
            Unit
        }
        1 -> {
            val json = JsonObject().also { it.addProperty("chatRecentListId", issueModel.chatRecentListId) }
            savedStateViewModel.saveValue("customer_chat", json.toString())
            navController.navigate("customer_chat", NavOptions.navOptions3 as NavOptionsBuilder.() -> Unit)
            Unit
        }
        2 -> {
            val json = JsonObject().also { it.addProperty("chatRecentListId", issueModel.chatRecentListId) }
            savedStateViewModel.saveValue("customer_chat", json.toString())
            navController.navigate("customer_chat", NavOptions.navOptions5 as NavOptionsBuilder.() -> Unit)
            Unit
        }
        else -> {
            val json = JsonObject().also { it.addProperty("chatRecentListId", issueModel.chatRecentListId) }
            savedStateViewModel.saveValue("customer_chat", json.toString())
            navController.navigate("customer_chat", NavOptions.navOptions7 as NavOptionsBuilder.() -> Unit)
            Unit
        }
    }
}
