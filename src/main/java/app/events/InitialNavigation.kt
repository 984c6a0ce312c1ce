package app.events

import androidx.navigation.NavHostController
import app.events.types.NetworkUnavailableEvent
import app.events.types.NotificationEvent
import app.events.types.VersionUpdateEvent
import app.rules.AppPrefs
import app.socket.WebSocketClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import factory.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The root's first effect. Once the signed-in main screen is shown it connects the web socket and, on a cold
 * start from a notification, opens that notification's route (the extras MainActivity kept in notification_json).
 * The root view model's startup checks open update_version, or connect_error when offline.
 */
class InitialNavigation(
    private val rootViewModel: RootViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            navController.currentBackStackEntryFlow.collect { entry ->
                if (entry.destination.route == "main") {
                    WebSocketClient.instance.connect()
                    openSavedNotification()
                }
            }
        }
        rootViewModel.eventFlow.collect { event ->
            when (event) {
                is VersionUpdateEvent -> {
                    savedStateViewModel.saveValue("update_version", Gson().toJson(event.data))
                    navController.navigate("update_version")
                }

                NetworkUnavailableEvent -> navController.navigate("connect_error")
            }
        }
    }

    private suspend fun openSavedNotification() {
        val json = AppPrefs.sharedPreferences.getString("notification_json", "") as String
        if (json.isBlank()) return
        AppPrefs.put(AppPrefs.getStore(), "notification_json", "")
        val obj = JsonParser.parseString(json).asJsonObject
        val token = AppPrefs.sharedPreferences.getString("token", "") as String
        if (token.isBlank() || obj.get("token").asString != token) return
        SessionManager.instance.submit(NotificationEvent(obj.get("type").asString, obj.get("data").asString))
    }
}
